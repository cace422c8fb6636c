/*
 * Loads an image from the resource folder, treating it as a grid of equal frames whose size comes
 * from setSize, and draws the frame chosen by setAnim or setAnimX.
 */
package util;

import br.ufsc.inf.leobr.cliente.Jogada;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class Sprite implements Jogada {

	protected Image image;
	protected int width, height, animX, animY;

	public Sprite(String src) {
		int tentativas = 0;

		// A width of -1 means the load failed, so up to 30 loads are tried; success sets the
		// counter to 31, so the dialog shows only after all 30 fail.
		while (tentativas < 30) {
			image = new ImageIcon(Sprite.class.getResource("/resource/" + src))
					.getImage();

			if (getImageWidth() > -1) {
				tentativas = 31;
			} else {
				tentativas++;
			}
		}
		if (tentativas == 30) {
			JOptionPane.showMessageDialog(null, "Carregamento de imagem falhou: " + src);
		}
	}

	public Sprite(Image image) {
		this.image = image;
	}

	public void setAnimX(int posX) {
		animX = posX;
	}

	public void setAnim(int posX, int posY) {
		animX = posX;
		animY = posY;
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * With width 32 and animX 2, the source spans x 64 to 96.
	 */
	public void desenhar(Graphics g, int x, int y) {
		g.drawImage(image, x, y, x + width, y + height, width * animX,
				height * animY, width * (animX + 1), height * (animY + 1),
				null);
	}

	public Image getImage() {
		return this.image;
	}

	public int getImageWidth() {
		return this.image == null ? 0 : this.image.getWidth(null);
	}

	public int getImageHeight() {
		return this.image == null ? 0 : this.image.getHeight(null);
	}
}
