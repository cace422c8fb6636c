/*
 * Holds a player's launcher and turn flag, and passes moves and launches straight to the launcher,
 * which Cenario.setJogador later bounds and places on a board.
 */
package partida;

import bola.Bola;
import bola.Camada;

import br.ufsc.inf.leobr.cliente.Jogada;

import objeto.MaquinaGiratoria;

public class Jogador implements Jogada {
	
	protected Bola bola;
	
	protected String nome;
	
	protected boolean vez;
	
	protected MaquinaGiratoria maquina;
	
	public Jogador() {
		maquina = new MaquinaGiratoria();
		vez = false;
	}
	
	public void deslocarMaquinaDireita() {
		maquina.moverDireita();
	}
	
	public void deslocarMaquinaEsquerda() {
		maquina.moverEsquerda();
	}
	
	public Camada lancarBola(Camada camada_inf) {
		return maquina.lancarBola(camada_inf);
	}
	
	public void setVez(boolean vez) {
		this.vez = vez;
	}
	
	public boolean getVez() {
		return vez;
	}
	
	public MaquinaGiratoria getMaquinaGiratoria() {
		return maquina;
	}
	

}
