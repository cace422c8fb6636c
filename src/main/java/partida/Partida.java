/*
 * Runs a match on a panel that holds the local board and the opponent's board.
 * iniciarPartida(boolean) builds the local side, and iniciarPartida(Lance) builds the opponent's
 * side from a received Lance and starts the match. Both boards must exist before keys, timer
 * repaints or win checks are handled. During the player's turn, keys move or fire the launcher, a
 * launch returns the Lance to send, and receberLance hands the turn back.
 */
package partida;

import ator.AtorJogador;
import ator.Janela;

import bola.Camada;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;

public class Partida extends JPanel {

	protected Cenario cenario_jogador;

	protected Cenario cenario_adversario;

	protected AtorJogador ator;

	protected Jogador jogador;

	protected int tempo_pulsos;

	protected int tempo_real;

	protected int tempo_max;

	protected int n_rodadas;

	protected boolean pausado;

	protected boolean iniciada;

	public Partida(AtorJogador ator) {
		this.ator = ator;
		setBackground(Color.BLACK);
		setLocation(0, 0);
		setBounds(0, 0, Janela.WIDTH, Janela.HEIGHT);
		setVisible(false);
		tempo_pulsos = 0;
		tempo_max = 10;
		tempo_real = 0;
		n_rodadas = 0;
		iniciada = false;
		pausado = false;
	}

	public void iniciarPartida(Lance lance) {
		Jogador adversario = new Jogador();
		adversario.setVez(false);
		cenario_adversario = new Cenario(false);
		cenario_adversario.montarCenario(lance);
		cenario_adversario.setJogador(adversario);
		iniciada = true;
	}

	public void iniciarPartida(boolean vez) {
		jogador = new Jogador();
		jogador.setVez(vez);
		cenario_jogador = new Cenario(true);
		cenario_jogador.montarCenario();
		cenario_jogador.setJogador(jogador);
	}
	
	public void receberLance(Lance lance) {
		cenario_adversario.montarCenario(lance);
		jogador.setVez(true);
		if ( venceu() || perdeu() ) {
			iniciada = false;
		}
	}
	
	public Jogador getJogador() {
		return jogador;
	}
	
	public Lance getLance() {
		return cenario_jogador.getLance();
	}
	
	public Cenario getCenarioJogador() {
		return cenario_jogador;
	}
	
	public Cenario getCenarioAdversario() {
		return cenario_adversario;
	}
	
	public Lance procederLance( int tecla ) {
		if ( iniciada && jogador.getVez() ) {
			Lance retorno = null;
			
			switch ( tecla ) {
			// Space and the code -1 both launch, end the turn and return the board to send, arrow
			// keys only move the launcher, and any other key returns null.
			case KeyEvent.VK_SPACE:
				lancarBola();
				jogador.setVez(false);
				retorno = cenario_jogador.getLance();
				System.out.println("lancou");
				break;
			case -1:
				lancarBola();
				jogador.setVez(false);
				retorno = cenario_jogador.getLance();
				System.out.println("lancou");
				break;
			case KeyEvent.VK_LEFT:
				jogador.deslocarMaquinaEsquerda();
				break;
			case KeyEvent.VK_RIGHT:
				jogador.deslocarMaquinaDireita();
				break;
			}
			
			if ( venceu() || perdeu() ) {
				System.out.println( "finalizada" );
				iniciada = false;
			}
			
			return retorno;
		} 
		return null;
	}

	public boolean venceu() {
		// A player wins by clearing their own board or when the opponent's occupied rows exceed
		// the opponent's maximum of 8, and perdeu is the mirror of this check.
		if ( cenario_jogador.numeroCamadasOcupadas() == 0 ) return true;
		if ( cenario_adversario.numeroCamadasOcupadas() > cenario_adversario.numeroMaxCamadas() ) 
			return true;
		return false;
	}
	
	public boolean perdeu() {
		if ( cenario_adversario.numeroCamadasOcupadas() == 0 ) return true;
		if ( cenario_jogador.numeroCamadasOcupadas() > cenario_jogador.numeroMaxCamadas() ) 
			return true;
		return false;
	}

	public boolean estourouTimer() {
		if ( tempo_real >= tempo_max ) return true;
		return false;
	}

	protected void lancarBola() {
		Camada camada_inf = cenario_jogador.getUltimaCamada(),
		nova_camada = jogador.lancarBola(camada_inf);
		// A returned row becomes the new lowest row before empty rows are cut away.
		if ( nova_camada != null )
			cenario_jogador.setUltimaCamada(nova_camada);
		cenario_jogador.removerCamadasVazias();
		tempo_pulsos = 0;
		tempo_real = 0;
		// Once the match is decided no round is counted, so no row is added.
		if ( venceu() || perdeu() ) return;
		tratarContagemRodadas();
	}

	protected void tratarContagemRodadas() {
		n_rodadas++;
		// Every third launch adds a row on top: counts 1 and 2 return early, and the third count
		// resets to 0 and calls criarCamada.
		if ( n_rodadas < 3 ) return;
		n_rodadas = 0;
		cenario_jogador.criarCamada();
	}

	public void tratarTimer() {
		if ( !iniciada || pausado ) return;
		
		if ( jogador.getVez() ) {
			tempo_pulsos++;
			// Each call is one pulse, and every 30 pulses during the player's turn add one unit to
			// tempo_real, capped at tempo_max, so estourouTimer turns true after 300 such pulses.
			if ( tempo_pulsos >= 30 ) {
				tempo_pulsos = 0;
				if ( tempo_real < tempo_max )
					tempo_real++;
			}
		}
		repaint();
	}

	@Override
	public void paintComponent( Graphics g ) {
		super.paintComponent(g);
		cenario_jogador.desenhar( g );
		// Shows tempo_max - tempo_real, which counts down from 10 to 0.
		cenario_jogador.desenharTimer( g, tempo_max - tempo_real );
		cenario_adversario.desenhar( g );
	}
	
	public boolean iniciada() {
		return iniciada;
	}
	
}
