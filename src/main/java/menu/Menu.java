/*
 * A start-menu button drawn from a shared sprite sheet: the sheet row is chosen per button, and
 * the column shows its state, 0 normal, 1 focused, 2 disabled. While disabled, focus changes are
 * ignored, so only habilitar brings it back.
 */
package menu;

import java.awt.Graphics;

import objeto.Objeto;

class Menu extends Objeto
{
	protected boolean focado;
	protected boolean desabilitado;
	protected EMenu label;
	
	public Menu(EMenu label, int posicao_y_sprite)
	{
    super("sprite_menu.png");
    
    habilitar();
    
    // The object is 59 pixels high while its sprite frame is 49.
    setSize(350,59);
    sprite.setSize(350,49);
		sprite.setAnim(0,posicao_y_sprite);
		
		this.label = label;
	}
	
	public void desfocar()
	{
		if(desabilitado) return;
		
    sprite.setAnimX(0);
    focado = false;
	}
	
	public void focar()
	{
		if(desabilitado) return;
		
    sprite.setAnimX(1);
    focado = true;
	}
	
	public void habilitar()
	{
		sprite.setAnimX(0);
    focado = false;
		desabilitado = false;
	}
	
	public void desabilitar()
	{
		sprite.setAnimX(2);
		desabilitado = true;
		focado = false;
	}
	
	public boolean focado(){ return focado; }
	public boolean desabilitado(){ return desabilitado; }
	public EMenu getLabel(){ return label; }
	
	public void desenhar(Graphics g)
	{
		super.desenhar(g);
	}
}
