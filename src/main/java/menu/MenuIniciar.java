/*
 * Draws the start menu and handles its keys. Up and Down move the focus along a doubly linked list
 * of four buttons, and Enter returns the focused button's label to Janela. Pressing Connect or
 * Disconnect swaps which of those two buttons is enabled before Janela acts on it. The focus node
 * can rest on a disabled button; Enter then returns nothing, because a disabled button never
 * reports itself focused.
 */
package menu;

import ator.Janela;

import java.awt.Graphics;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;

import lista.ListaDupla;
import lista.ListaDuplaIterator;
import lista.NodoLista;

import util.Sprite;

public class MenuIniciar extends JPanel
{
  protected ListaDupla<Menu> lista_menu;
  protected NodoLista<Menu> menu_focado;
  protected Janela janela;
  protected Sprite sprite_fundo = new Sprite("sprite_fundo.png");

  public MenuIniciar(Janela janela)
  {
    sprite_fundo.setAnim(0,1);
    sprite_fundo.setSize(Janela.WIDTH,Janela.HEIGHT);

    this.janela = janela;

    lista_menu = new ListaDupla<Menu>();

    setBounds(0,0,Janela.WIDTH,Janela.HEIGHT);

    loadBotoes();
  }

  public EMenu pressionar()
  {
    ListaDuplaIterator<Menu> it = new ListaDuplaIterator<Menu>(lista_menu);
    // At most one button has its focado flag set, since focarMenu unfocuses the old node before
    // focusing the new one.
    while(it.hasNext())
    {
      Menu botao = it.next();
      if(botao.focado())
      {
        realizaEvento(botao.getLabel());
        return botao.getLabel();
      }
    }
    return null;
  }

  public EMenu receberEvento(int tecla)
  {
    // Only Enter can return a label; arrow keys change the focus and return null, as do all other
    // keys.
    switch(tecla)
    {
      case KeyEvent.VK_ENTER:
        return pressionar();
      case KeyEvent.VK_UP:
        focarAnterior();
      break;
      case KeyEvent.VK_DOWN:
        focarProxima();
      break;
    }
    return null;
  }

  public void focarAnterior()
  {
    // At the first or last button the neighbour is null and the focus stays.
    NodoLista<Menu> anterior=menu_focado.anterior();
    if(anterior!=null) focarMenu(anterior);
  }

  public void focarProxima()
  {
    NodoLista<Menu> proxima=menu_focado.proximo();
    if(proxima!=null) focarMenu(proxima);
  }

  public void desabilitarMenu(EMenu menu)
  {
    ListaDuplaIterator<Menu> it = new ListaDuplaIterator<Menu>(lista_menu);
    while(it.hasNext())
    {
      Menu botao = it.next();
      // Each label is used by one button, so the loop stops at the first match.
      if(botao.getLabel() == menu)
      {
        botao.desabilitar();
        break;
      }
    }
  }

  public void habilitarMenu(EMenu menu)
  {
    ListaDuplaIterator<Menu> it = new ListaDuplaIterator<Menu>(lista_menu);
    while(it.hasNext())
    {
      Menu botao = it.next();
      if(botao.getLabel() == menu)
      {
        botao.habilitar();
        // A button enabled again under the focus, after a failed call, takes the focus back.
        if(botao == menu_focado.getObjeto()) botao.focar();
        break;
      }
    }
  }

  protected void loadBotoes()
  {
    // Buttons stack down from y = 280, and each index also picks that button's row in the sprite
    // sheet.
    int y = 280;
    addMenu(EMenu.CONECTAR,y,             0,0);
    addMenu(EMenu.DESCONECTAR,y,          1,1);
    addMenu(EMenu.INICIAR_PARTIDA,y,      2,2);
    addMenu(EMenu.SAIR,y,                 3,3);

    // Disconnect starts disabled because the game starts unconnected, and the focus starts on
    // Connect, the first button added.
    desabilitarMenu(EMenu.DESCONECTAR);
    focarMenu(lista_menu.getFirst());
  }

  protected void realizaEvento(EMenu label)
  {
    // The buttons toggle here, before Janela makes the connect or disconnect call; Janela swaps them
    // back if the call fails.
    switch(label)
    {
      case CONECTAR:
        desabilitarMenu(EMenu.CONECTAR);
        habilitarMenu(EMenu.DESCONECTAR);
      break;
      case DESCONECTAR:
        desabilitarMenu(EMenu.DESCONECTAR);
        habilitarMenu(EMenu.CONECTAR);
      break;
    }
  }

  protected void focarMenu(NodoLista<Menu> botao)
  {
    // The first call, from loadBotoes, runs before any node is focused.
    if(menu_focado != null)menu_focado.getObjeto().desfocar();
    menu_focado = botao;
    botao.getObjeto().focar();
  }

  protected void addMenu(EMenu label,int posicao_primeiro_botao,int indice_botao, int posicao_y_na_sprite)
  {
    Menu menu = new Menu(label,posicao_y_na_sprite);

    int width = menu.getLargura();
  	int height = menu.getAltura();

    // Centered on x = 400, half of Janela.WIDTH; taking the 350 by 59 size Menu sets, x is 225,
    // and index 2 gets y = 280 + 118 + 10 = 408.
    int xCentral = 400;
    int x = xCentral - width/2;//posicao X do menu

    int y = posicao_primeiro_botao + height*indice_botao + 5*indice_botao;//5 = margin

    menu.setPosicao(x,y);

    lista_menu.add(menu);
  }

  @Override
  public void paintComponent(Graphics g)
  {
    super.paintComponent(g);

    ListaDuplaIterator<Menu> it = new ListaDuplaIterator<Menu>(lista_menu);

    // The background is drawn first, then the buttons over it in list order.
    sprite_fundo.desenhar(g,0,0);

    while(it.hasNext())
    {
      Menu botao = it.next();
      botao.desenhar(g);
    }
  }
}
