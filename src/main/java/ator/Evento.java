package ator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Hands the frame's key presses and the timer's ticks to Janela.
 */
public class Evento extends KeyAdapter implements ActionListener
{
  protected Janela janela;

  public Evento(Janela janela)
  {
    this.janela = janela;
  }

  @Override
  public void keyPressed(KeyEvent e)
  {
    janela.tratarEvento(e);
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    janela.tratarTimer();
  }
}
