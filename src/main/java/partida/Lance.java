package partida;

import bola.EBolaCor;

import br.ufsc.inf.leobr.cliente.Jogada;

public class Lance implements Jogada {
	
	private EBolaCor[][] ebola;
	private int camadas;
	private int bolas;
	private int indice_camada;
	private int indice_bola;
	
	/**
	 * Holds i rows of j balls each. Cells never added stay null.
	 */
	public Lance(int i, int j) {
		ebola = new EBolaCor[i][j];
		camadas = i;
		bolas = j;
		indice_camada = 0;
		indice_bola = 0;
	}
	
	/**
	 * Fills the grid row by row. Adding more than camadas*bolas entries throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void add(EBolaCor e) {
		ebola[indice_camada][indice_bola] = e;
		indice_bola++;
		if ( indice_bola == bolas ) {
			indice_camada++;
			indice_bola = 0;
		}
	}
	
	public EBolaCor getCor(int i, int j) {
		return ebola[i][j];
	}
	
	public int getNCamadas() {
		return camadas;
	}
	
	public int getNBolas() {
		return bolas;
	}

}
