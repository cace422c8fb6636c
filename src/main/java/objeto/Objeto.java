/*
 * Base for drawable game objects: it holds a position, a size and an optional sprite drawn at that
 * position, and drawing does nothing when there is no sprite.
 */
package objeto;

import java.awt.Graphics;

import util.Sprite;

public class Objeto {
	
	protected int posicaoX;
	protected int posicaoY;
	protected int largura;
	protected int altura;
	protected Sprite sprite;
	
	public Objeto() {
		load();
	}
	
	public Objeto( String src_sprite ) {
		load();
		if ( src_sprite != null ) {
			sprite = new Sprite( src_sprite );
			sprite.setAnim(0,0);
		}
	}
	
	private void load() {
		posicaoX = 0;
		posicaoY = 0;
		largura = 0;
		altura = 0;
	}
	
	public void setPosicao( int x, int y ) {
		posicaoX = x;
		posicaoY = y;
	}
	
	public void setSize( int largura, int altura ) {
		this.altura = altura;
		this.largura = largura;
		// Needs a sprite, so only objects built with a non-null image path may call this.
		sprite.setSize( largura, altura );
	}
	
	public int getLargura() {
		return largura;
	}
	
	public int getAltura() {
		return altura;
	}
	
	public int getPosicaoX() {
		return posicaoX;
	}
	
	public int getPosicaoY() {
		return posicaoY;
	}
	
	public void desenhar( Graphics g ) {
		if ( sprite != null )
			sprite.desenhar( g, posicaoX, posicaoY );
	}

}
