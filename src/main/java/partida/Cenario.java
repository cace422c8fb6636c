/*
 * One player's board panel, drawn as a background sprite, a chain of ball rows, a yellow line and
 * the player's launcher. ultima_camada holds the lowest row, and the top row is reached through
 * getPrimeiraCamada. The chain is built either from fresh random rows or from a received Lance,
 * and it is exported again as a Lance. setJogador reads posicao_x, so the board's location must be
 * set before it, as the constructor does.
 */
package partida;

import bola.Bola;
import bola.Camada;
import bola.EBolaCor;

import br.ufsc.inf.leobr.cliente.Jogada;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

import objeto.MaquinaGiratoria;

import util.Sprite;

public class Cenario extends JPanel implements Jogada {

	public static final int LARGURA = 390;

	public static final int ALTURA = 600;

	protected int posicao_x;

	protected int posicao_y;

	protected int camadas_ocupadas;

	protected int camadas_max;

	protected Sprite sprite;

	protected MaquinaGiratoria maquina;

	protected Camada ultima_camada;
	
	protected Jogador jogador;
	
	protected Color cor_fundo;

	public Cenario(boolean left) {

		int anim_x, anim_y;

		// The left board sits at x 0 and shows the first background frame, and the right board
		// sits at 390 + 20 = 410 with the second frame.
		if (left) {
			anim_x = 0;
			anim_y = 0;
			posicao_x = 0;
			posicao_y = 0;
		} else {
			anim_x = 1;
			anim_y = 0;
			posicao_x = LARGURA + 20;
			posicao_y = 0;
		}

		setLocation(posicao_x,posicao_y);
		sprite = new Sprite("sprite_fundo.png");
		sprite.setSize(LARGURA, ALTURA);
		sprite.setAnim(anim_x, anim_y);

		camadas_max = 8;

		setVisible(true);
	}

	public void montarCenario() {
		criarCamada();
		criarCamada();
		criarCamada();
	}
	
	public void montarCenario(Lance lance) {
		int n_camadas = lance.getNCamadas();
		int n_bolas = lance.getNBolas();
		Camada camada_aux = null;
		
		// Rows are built bottom-up from i = n_camadas - 1, each at y = i * Bola.DIAMETRO, and the
		// first row built replaces ultima_camada, so the old chain is dropped.
		for ( int i=n_camadas-1 ; i >= 0 ; i-- ) {
			Camada nova_camada = new Camada();
			nova_camada.setPosicao(posicao_x, i * Bola.DIAMETRO);
			
			for ( int j=0 ; j < n_bolas ; j++ ) {
				EBolaCor cor = lance.getCor(i,j);
				if ( cor != null ) {
					Bola bola = new Bola();
					bola.setCor(cor);
					nova_camada.addBola(bola, j);
				}
			}
			
			if ( camada_aux == null ) {
				ultima_camada = nova_camada;
				camada_aux = nova_camada;
			} else {
				camada_aux.setCamadaSuperior(nova_camada);
				nova_camada.setCamadaInferior(camada_aux);
				camada_aux = nova_camada;
				if ( i == 0 ) nova_camada.setPrimeira(true);
			}
		}
	}

	public int numeroCamadasOcupadas() {
		if ( ultima_camada == null ) return 0;
		return ultima_camada.camadasSuperiores();
	}
	
	public int numeroMaxCamadas() {
		return camadas_max;
	}

	public void setUltimaCamada(Camada camada) {
		ultima_camada = camada;
	}

	public Camada getUltimaCamada() {
		return ultima_camada;
	}

	public void criarCamada() {
		Camada nova_camada = new Camada();
		
		// A new row always goes on top: it is linked above the current top row, which loses its
		// top flag, and only on an empty board does it also become the lowest row.
		if (ultima_camada != null) {
			Camada primeira = ultima_camada.getPrimeiraCamada();
			primeira.setCamadaSuperior(nova_camada);
			primeira.setPrimeira(false);
			nova_camada.setCamadaInferior(primeira);
		} else
			ultima_camada = nova_camada;
		nova_camada.setPosicao(posicao_x, 0);
		nova_camada.setPrimeira(true);
		nova_camada.gerarBolas();
	}
	
	public void removerCamadasVazias() {
		Camada primeira = ultima_camada.getPrimeiraCamada(), 
		inferior = primeira.getCamadaInferior();

		// Walks down from the row under the top and cuts the chain at the first empty row, so that
		// row and every row below it leave the chain. For example, with rows A, B (empty) and C
		// under the top, A becomes the lowest row. The top row itself is never checked.
		while ( inferior != null ) {
			if ( inferior.getNumeroBolas() == 0 ) {
				inferior.getCamadaSuperior().setCamadaInferior(null);
				break;
			}
			inferior = inferior.getCamadaInferior();
		}
		
		if ( inferior != null ) ultima_camada = inferior.getCamadaSuperior();
	}
	
	public int getPosicaoX() {
		return posicao_x;
	}
	
	public int getPosicaoY() {
		return posicao_y;
	}
	
	public Lance getLance() {
		// Camada.getLance adds every row of the chain, so an empty top row, which
		// numeroCamadasOcupadas leaves out, is counted here too.
		int topo_vazio = ultima_camada.getPrimeiraCamada().getNumeroBolas() == 0 ? 1 : 0;
		return ultima_camada.getLance(numeroCamadasOcupadas() + topo_vazio);
	}
	
	@Override
	public void setLocation(int x ,int y) {
		super.setLocation(x, y);
		posicao_x = x;
		posicao_y = y;
		if ( ultima_camada != null ) {
			Camada primeira = ultima_camada.getPrimeiraCamada();
			primeira.setPosicaoX(x);
		}
		if ( maquina != null ) {
			// The machine is shifted by the new x rather than set to it, so a machine at 180 moves
			// to 590 when x is 410.
			x += maquina.getPosicaoX();
			maquina.setPosicaoX(x);
		}
	}
	
	public void setJogador( Jogador jogador ) {
		this.jogador = jogador;
		maquina = jogador.getMaquinaGiratoria();
		maquina.setMinX( posicao_x + 0 );
		// For the right board this gives bounds of 423 and 759, and the machine starts at 410 +
		// 180 = 590.
		maquina.setMaxX( posicao_x + LARGURA );
		maquina.setPosicao( posicao_x + 180, 500 );
	}
	
	@Override
	public void paintComponent( Graphics g ) {
		super.paintComponent(g);
		desenhar(g);
	}

	public void desenhar(Graphics g) {
		sprite.desenhar(g, posicao_x, posicao_y);
		if (ultima_camada != null)
			ultima_camada.desenhar(g);
		g.setColor(Color.YELLOW);
		g.fillRect(posicao_x, 450, LARGURA, 10);
		if (maquina != null)
			maquina.desenhar(g);
	}
	
	public void desenharTimer( Graphics g, int tempo_restante ) {
		if ( jogador != null && jogador.getVez() ) {
			String texto = "Tempo restante: " + tempo_restante;
			g.setColor(Color.WHITE);
			g.drawString(texto, 250, 593);
		}
	}

}
