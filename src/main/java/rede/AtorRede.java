package rede;

import ator.AtorJogador;

import br.ufsc.inf.leobr.cliente.Cliente;
import br.ufsc.inf.leobr.cliente.Jogada;
import br.ufsc.inf.leobr.cliente.OuvinteCliente;

import java.io.IOException;

import javax.swing.JOptionPane;

import partida.Lance;

/**
 * The network layer: sends this side's moves and hands the other side's to the actor.
 */
public class AtorRede implements OuvinteCliente
{
  protected AtorJogador ator;
  protected Cliente cliente;

  public AtorRede(AtorJogador ator)
  {
    this.ator = ator;
    cliente = new Cliente(this);
  }

  public boolean conectar(String nome, String servidor)
  {
    try
    {
      cliente.conectar(nome, servidor);
      return true;
    }
    catch(IOException e)
    {
      return false;
    }
  }

  public boolean desconectar()
  {
    try
    {
      cliente.desconectar();
      return true;
    }
    catch(IOException e)
    {
      return false;
    }
  }

  public void iniciarPartidaRede()
  {
    try
    {
      cliente.solicitarPartida();
    }
    catch(IOException e)
    {
      JOptionPane.showMessageDialog(null, e.getMessage());
    }
  }

  public void enviarJogada(Jogada lance)
  {
    try
    {
      cliente.enviarJogada(lance);
    }
    catch(IOException e)
    {
      JOptionPane.showMessageDialog(null, e.getMessage());
    }
  }

  /** This side builds its board, which the other side gets as its starting state. */
  public void iniciarPartida(int posicao)
  {
    enviarJogada(ator.receberSolicitacaoDeInicio(posicao == 1));
  }

  /** The first move of a match is the other side's starting board. */
  public void receberJogada(Jogada jogada)
  {
    if(!ator.partidaIniciada()) ator.receberSolicitacaoDeInicio((Lance) jogada);
    else ator.receberLance(jogada);
  }
}
