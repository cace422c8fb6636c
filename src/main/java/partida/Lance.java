/*
 * Carries a board as a grid of ball colours, row by row, so it can be sent between players, and
 * Cenario reads row 0 as the top row.
 */
package partida;

import bola.EBolaCor;

import br.ufsc.inf.leobr.cliente.Jogada;

public class Lance implements Jogada {
	
	private EBolaCor[][] cores;
	private int camadas;
	private int bolas;
	private int indice_camada;
	private int indice_bola;
	
	/**
	 * Holds n_camadas rows of n_bolas balls each. Cells never added stay null.
	 */
	public Lance(int n_camadas, int n_bolas) {
		cores = new EBolaCor[n_camadas][n_bolas];
		camadas = n_camadas;
		bolas = n_bolas;
		indice_camada = 0;
		indice_bola = 0;
	}
	
	public void add(EBolaCor e) {
		// Fills cells in row-major order, so with 3 balls per row the fourth add writes row 1,
		// column 0.
		cores[indice_camada][indice_bola] = e;
		indice_bola++;
		if ( indice_bola == bolas ) {
			indice_camada++;
			indice_bola = 0;
		}
	}
	
	public EBolaCor getCor(int i, int j) {
		return cores[i][j];
	}
	
	public int getNCamadas() {
		return camadas;
	}
	
	public int getNBolas() {
		return bolas;
	}

}
