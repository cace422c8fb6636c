/*
 * Models a player's launcher, a sprite that slides sideways in 10-pixel steps between two bounds
 * and carries one loaded ball drawn beside it. Every move or position change re-places that ball,
 * so the two stay together. Launching hands the ball to the row chain, then loads a new ball whose
 * colour is drawn at random from the colours still present in the rows. Both bounds start at 0, so
 * setMinX and setMaxX, which Cenario.setJogador calls, must run before moves give useful
 * positions.
 */
package objeto;

import bola.Bola;
import bola.Camada;
import bola.EBolaCor;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Random;

public class MaquinaGiratoria extends Objeto {
	
	protected Bola bola_carregada;
	protected boolean lancou_bola;
	protected int min_x;
	protected int max_x;
	protected Color cor_fundo;
	
	public MaquinaGiratoria() {
		super("maquina_giratoria.png");
		setSize(47,90);
		min_x = 0;
		max_x = 0;
		lancou_bola = false;
		cor_fundo = Color.WHITE;
		gerarBola(null);
	}
	
	public void setMinX(int min ) { 
		// Offsets by 13, the same shift setPosicaoBola applies, so min 0 gives a left limit of 13.
		min_x = min + 19 - 6; 
	}
	
	public void setMaxX(int max ) {
		max_x = max;
		// Leaves room for the machine's width: max 390 gives 390 + 1 - 42 = 349.
		max_x += 1 - 42;
	}
	
	@Override
	public void setPosicao(int x, int y) {
		super.setPosicao(x, y);
		setPosicaoBola();
	}
	
	public void setPosicaoX(int x) {
		posicaoX = x;
		setPosicaoBola();
	}
	
	public void moverDireita() {
		posicaoX += 10;
		// The clamp comes after the step, so with max_x 349 a machine at 345 stops at 349 rather
		// than 355.
		if ( posicaoX > max_x ) posicaoX = max_x;
		setPosicaoBola();
	}
	
	public void moverEsquerda() {
		posicaoX -= 10;
		if ( posicaoX < min_x ) posicaoX = min_x;
		setPosicaoBola();
	}
	
	public boolean lancouBola() {
		return lancou_bola;
	}
	
	public Camada lancarBola(Camada camada_inf) {
		// The next colour is sampled from the chain starting at the top row of the returned row
		// when there is one, otherwise at the top row of the row passed in.
		Camada inf = bola_carregada.lancar(camada_inf);
		if ( inf != null ) 
			gerarBola(inf.getPrimeiraCamada());
		else
			gerarBola(camada_inf.getPrimeiraCamada());
		return inf;
	}
	
	protected void gerarBola(Camada sup) {
		bola_carregada = new Bola();
		setPosicaoBola();
		int blue = 0, red = 0, green = 0, yellow = 0, aleatorio;
		
		// A null chain, as in the constructor, leaves the new ball with its starting colour.
		if ( sup != null ) {
		
			Camada aux = sup;
			while ( aux != null ) {
				for ( int c = 0 ; c < aux.getMaxBolas() ; c++ ) {
					Bola bola = aux.getBola(c);
					if ( bola != null ) {
						switch ( bola.getCor() ) {
						case AZUL: blue++; break;
						case VERMELHO: red++; break;
						case VERDE: green++; break;
						case AMARELO: yellow++; break;
						}
					}
				}
				aux = aux.getCamadaInferior();
			}
	
			// With no ball left in the rows, the new ball keeps the colour Bola starts with.
			if ( blue + red + green + yellow == 0 ) return;

			Random random = new Random();
			aleatorio = random.nextInt(4);
	
			// sorteia até cair numa cor que ainda existe nas camadas
			while ( true ) {
				switch ( aleatorio ) {
				case 0: 
					if ( yellow != 0 ) {
						bola_carregada.setCor(EBolaCor.AMARELO);
						return;
					}
					else aleatorio = random.nextInt(4); 
					break;
				case 1: 
					if ( blue != 0 ) {
						bola_carregada.setCor(EBolaCor.AZUL);
						return;
					}
					else aleatorio = random.nextInt(4); 
					break;
				case 2: 
					if ( red != 0 ) {
						bola_carregada.setCor(EBolaCor.VERMELHO);
						return;
					}
					else aleatorio = random.nextInt(4); 
					break;
				default: 
					if ( green != 0 ) {
						bola_carregada.setCor(EBolaCor.VERDE);
						return;
					}
					else aleatorio = random.nextInt(4); 
				}
			}
		}
	}
	
	protected void setPosicaoBola() {
		// The ball sits 13 px left of and 20 px below the machine's corner, so a machine at (180,
		// 500) puts it at (167, 520).
		bola_carregada.setPosicao(posicaoX - 19 + 6, posicaoY + 40 - 20);
	}
	
	public void desenhar(Graphics g) {
		super.desenhar(g);
		bola_carregada.desenhar(g);
	}
	
}
