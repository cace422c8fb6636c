/*
 * Joins the game window, the match and the network layer. The constructor builds the network
 * actor, a zero-sized match panel and the window, then starts the window's 30 ms timer. Key
 * presses and timer ticks from the window reach procederLance and tratarTimer, which let the match
 * try a move and send any resulting move over the network. Moves and start requests from the
 * network go to the match. After each sent or received move, a finished match shows a result
 * dialog and the window returns to the menu. The conectado flag changes only after the network
 * call reports success.
 */
package ator;

import br.ufsc.inf.leobr.cliente.Jogada;

import java.util.Date;

import javax.swing.JOptionPane;

import partida.Lance;
import partida.Partida;

import rede.AtorRede;

public class AtorJogador
{
  protected AtorRede ator_rede;
  protected Janela janela;
  protected Partida partida;

  protected boolean conectado;

  public AtorJogador()
  {
    ator_rede = new AtorRede(this);

    // The match is also the window's second content pane, so it is sized and placed when the
    // window shows it.
    partida = new Partida(this);
    partida.setSize(0,0);
    partida.setLocation(0,0);

    conectado = false;
    janela = new Janela(this,partida);
    janela.iniciarTimer(30);
  }

  /**
   * Keys are ignored unless a match is running; a null Lance means the key made no move, so
   * nothing is sent.
   */
  public void procederLance(int tecla)
  {
    if(partida.iniciada())
    {
      Lance lance = partida.procederLance(tecla);//tenta proceder o lance
      if(lance != null)//se ele conseguiu, envia ele para o adversario
      {
        enviarLance(lance);
      }
    }
  }

  /**
   * When the match reports its timer ran out, a move is forced with key code -1, the same path the
   * no-argument procederLance takes.
   */
  public void tratarTimer()
  {
    partida.tratarTimer();
    if(partida.estourouTimer()) procederLance(-1);
  }

  public void conectar()
  {
    if(conectado())
    {
      JOptionPane.showMessageDialog(null,"O jogo j\u00e1 est\u00e1 conectado ao servidor!");
      return;
    }

    // The current time in milliseconds, as a decimal string, is the first argument of the connect
    // call; the server host is fixed to localhost.
    Date date = new Date();
    long tempo = date.getTime();
    if(ator_rede.conectar(tempo+"","localhost"))
    {
      JOptionPane.showMessageDialog(null,"Conex\u00e3o realizada com sucesso!");
      conectado = true;
    }
    else JOptionPane.showMessageDialog(null,"Erro ao se conectar ao servidor");
  }

  public void desconectar()
  {
    if(!conectado())
    {
      JOptionPane.showMessageDialog(null,"O jogo n\u00e3o est\u00e1 conectado ao servidor!");
      return;
    }

    if(ator_rede.desconectar())
    {
      JOptionPane.showMessageDialog(null,"Desconectado com sucesso!");
      conectado = false;
    }
    else JOptionPane.showMessageDialog(null,"Erro ao se desconectar do servidor");
  }

  public void iniciarPartida()
  {
    if(partidaIniciada())
    {
      JOptionPane.showMessageDialog(null,"Partida em andamento.");
      return;
    }
    JOptionPane.showMessageDialog(null,"Solicitacao para inicio da partida enviada. \nAguarde at\u00e9 que um adversario seja escolhido.");
    ator_rede.iniciarPartidaRede();
  }

  public void procederLance()
  {
    procederLance(-1);
  }

  /**
   * The move is sent before the end check, so a finishing move still reaches the other side before
   * the menu is shown.
   */
  public void enviarLance(Jogada lance)
  {
    ator_rede.enviarJogada(lance);
    if(verificarFimPartida()) janela.mostrarMenu();
  }

  public void receberLance(Jogada lance)//executado pela rede
  {
    partida.receberLance((Lance)lance);

    if(verificarFimPartida()) janela.mostrarMenu();
  }

  /**
   * Any match that is not running counts as finished here, with the winner read from
   * partida.venceu(); it is only called right after a move is sent or received.
   */
  protected boolean verificarFimPartida()
  {
    boolean finalizada = !partidaIniciada();
    if(finalizada)
    {
      String mensagem="Partida finalizada. Vencedor: ";
      mensagem += partida.venceu() ? "jogador" : "advers\u00e1rio";
      JOptionPane.showMessageDialog(null,mensagem);
    }
    return finalizada;
  }

  /**
   * Starts the match with the given turn flag and returns its opening Lance to the network caller;
   * unlike the Lance overload, it does not switch the window to the match.
   */
  public Lance receberSolicitacaoDeInicio(boolean vez)//executado pela rede
  {
    partida.iniciarPartida(vez);
    return partida.getLance();
  }

  /**
   * Starts the match from a Lance sent by the other side, then shows the match panel, which also
   * starts the match music.
   */
  public void receberSolicitacaoDeInicio(Lance lance)//executado pela rede
  {
    partida.iniciarPartida(lance);
    janela.mostrarPartida();
  }

  public boolean conectado(){ return conectado; }
  public boolean partidaIniciada(){ return partida.iniciada(); }
}
