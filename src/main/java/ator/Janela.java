/*
 * Owns the Swing frame and switches its content pane between the start menu in slot 0 and the
 * match panel in slot 1. One Evento object takes both key presses and timer ticks, and the
 * tela_menu flag routes them. On the menu, keys drive the menu and ticks only repaint it; in a
 * match, both go to the player actor. Menu actions become player-actor calls, and the connect and
 * disconnect buttons are put back when such a call fails. Match music starts when going from menu
 * to match and stops on the way back.
 */
package ator;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;

import menu.EMenu;
import menu.MenuIniciar;

import partida.Partida;

import util.Som;

public class Janela
{
	/**
	 * Frame size in pixels; the start menu also uses it for its panel bounds and background.
	 */
	public static final int WIDTH = 800;
  public static final int HEIGHT = 600;
  protected ArrayList<JPanel> quadros;
  protected AtorJogador ator;
  protected MenuIniciar menu;
  protected JFrame frame;
  protected Evento evento;
  protected Timer timer;
  protected Som som;
  protected boolean tela_menu;

  public Janela(AtorJogador jogador,Partida partida)
  {
    quadros = new ArrayList<JPanel>();
    ator = jogador;

    frame = new JFrame("Bubble Shooter");
    frame.setLocation(0, 0);
    frame.setSize(WIDTH, HEIGHT);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.setResizable(false);
    frame.setVisible(true);

    evento = new Evento(this);
    frame.addKeyListener(evento);

    tela_menu = true;

    menu = new MenuIniciar(this);

    // Slot order matters: trocarQuadro(0) must give the menu and trocarQuadro(1) the match, and
    // add inserts at the given index.
    addQuadro(menu, 0);
    addQuadro(partida, 1);

    trocarQuadro(0);
  }

  public void iniciarTimer(int time)
  {
    // Only the first call creates and starts a timer, so later calls keep the first delay.
    if(timer == null)
    {
      timer = new Timer(time,evento);
      timer.start();
    }
  }

  public void addQuadro(JPanel q, int pos){ quadros.add(pos,q); }

  public void mostrarMenu()
  {
    // Music is stopped only when leaving a match, so calling this while already on the menu
    // changes nothing but the pane.
    if(!tela_menu && som != null)
    {
      som.stop();
      som=null;
    }
    trocarQuadro(0);
    tela_menu=true;
  }

  public void mostrarPartida()
  {
    // Music starts only when coming from the menu, so showing the match again while in it does not
    // start a second player.
    if(tela_menu)
    {
      som=new Som("partida.wav");
      som.start();
    }
    trocarQuadro(1);
    tela_menu=false;
  }

  public void tratarEvento(KeyEvent e)
  {
    if(tela_menu) eventoMenu(e.getKeyCode());
    else          ator.procederLance(e.getKeyCode());
  }

  public void tratarTimer()
  {
    if(tela_menu)
    {
      menu.repaint();
      return;
    }
    ator.tratarTimer();
  }

  protected void trocarQuadro(int pos)
  {
    frame.setContentPane(quadros.get(pos));
    frame.getContentPane().setVisible(true);
  }

  protected void eventoMenu(int tecla)
  {
    EMenu tipo_evento=menu.receberEvento(tecla);

    // Null means the key only moved the focus or was not a menu key.
    if(tipo_evento==null) return;

    switch(tipo_evento)
    {
      case INICIAR_PARTIDA:
        ator.iniciarPartida();
      break;
      case CONECTAR:
        ator.conectar();
        // The menu swapped the buttons already; a failed call swaps them back.
        if(!ator.conectado())
        {
          menu.habilitarMenu(EMenu.CONECTAR);
          menu.desabilitarMenu(EMenu.DESCONECTAR);
        }
      break;
      case DESCONECTAR:
        ator.desconectar();
        // As in the connect case, a disconnect that leaves the game connected undoes the menu's
        // earlier toggle.
        if(ator.conectado())
        {
          menu.desabilitarMenu(EMenu.CONECTAR);
          menu.habilitarMenu(EMenu.DESCONECTAR);
        }
      break;
      case SAIR:
      	exit();
      break;
    }
  }

  public void exit()
  {
    System.exit(0);
  }
}
