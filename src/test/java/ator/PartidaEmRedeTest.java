/*
 * Runs two AtorJogador players on one machine through a real Servidor on a free local port. The
 * run covers a failed connection with no server, then connecting, pairing, the exchange of
 * starting boards and one relayed launch, then disconnecting. esperar polls state that the
 * clients' reading threads change, and fecharMensagem closes the modal messages so they do not
 * block the run.
 */
package ator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;

import menu.EMenu;

import org.junit.jupiter.api.Test;

import partida.Lance;

import servidor.Servidor;

/**
 * Two players on this machine, through the server stand-in. Needs a display (Xvfb).
 */
class PartidaEmRedeTest
{
  /**
   * Polls every 50 ms, at most 100 times, so about 5 seconds. The final assertTrue fails the run
   * if the condition never held.
   */
  static void esperar(BooleanSupplier condicao) throws InterruptedException
  {
    for(int i = 0; i < 100 && !condicao.getAsBoolean(); i++) Thread.sleep(50);
    assertTrue(condicao.getAsBoolean());
  }

  /** Runs the action, which shows a message, and closes the message. */
  static void fecharMensagem(Runnable acao) throws InterruptedException
  {
    // The action runs on its own thread because a modal JOptionPane blocks its caller until the
    // dialog closes. Disposing every JDialog releases that thread, and join then waits for the
    // action to finish.
    Thread thread = new Thread(acao);
    thread.start();
    esperar(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof JDialog && w.isShowing()));
    for(Window janela : Window.getWindows()) if(janela instanceof JDialog) janela.dispose();
    thread.join();
  }

  static void assertMesmoTabuleiro(Lance esperado, Lance visto)
  {
    // Slots per row are taken from esperado only. assertEquals also matches null against null, so
    // empty slots must line up too.
    assertEquals(esperado.getNCamadas(), visto.getNCamadas());
    for(int i = 0; i < esperado.getNCamadas(); i++)
      for(int j = 0; j < esperado.getNBolas(); j++) assertEquals(esperado.getCor(i, j), visto.getCor(i, j));
  }

  @Test
  void doisJogadoresIniciamAPartidaETrocamUmLance() throws Exception
  {
    // Port 0 makes the system pick a free port, and the socket is closed at once. The "porta"
    // property then sends both players' Cliente.porta() to that port.
    int porta;
    try(ServerSocket livre = new ServerSocket(0)) { porta = livre.getLocalPort(); }
    System.setProperty("porta", "" + porta);
    AtorJogador primeiro = new AtorJogador(), segundo = new AtorJogador();
    // Nothing listens yet, so the Cliente throws IOException and AtorRede.conectar turns it into
    // false.
    assertFalse(primeiro.ator_rede.conectar("primeiro", "localhost"));
    // Enter on Conectar fails with no server, and Conectar stays there for another try.
    fecharMensagem(() -> primeiro.janela.eventoMenu(KeyEvent.VK_ENTER));
    assertEquals(EMenu.CONECTAR, primeiro.janela.menu.receberEvento(KeyEvent.VK_ENTER));

    // The accept loop in atender never returns on its own, so the thread is a daemon and cannot
    // hold the JVM open.
    ServerSocket socket = new ServerSocket(porta, 50, InetAddress.getLoopbackAddress());
    Thread servidor = new Thread(() -> {
      try { new Servidor().atender(socket); } catch(IOException e) { }
    });
    servidor.setDaemon(true);
    servidor.start();

    assertTrue(primeiro.ator_rede.conectar("primeiro", "localhost"));
    // The Cliente already holds a socket and throws, so the first connection stays in place.
    assertFalse(primeiro.ator_rede.conectar("primeiro", "localhost"));
    assertTrue(segundo.ator_rede.conectar("segundo", "localhost"));
    // Servidor pairs the first two SOLICITAR_PARTIDA requests and sends 1 to the first and 2 to
    // the second. Each reading thread then calls iniciarPartida, which sends that side's board.
    primeiro.ator_rede.iniciarPartidaRede();
    segundo.ator_rede.iniciarPartidaRede();
    esperar(() -> !primeiro.janela.tela_menu && !segundo.janela.tela_menu);

    boolean vez = primeiro.partida.getJogador().getVez();
    // Position 1 and position 2 give opposite turns, because receberSolicitacaoDeInicio gets
    // posicao == 1.
    assertNotEquals(vez, segundo.partida.getJogador().getVez());
    // Each side's first received move is the other side's starting board.
    assertMesmoTabuleiro(primeiro.partida.getLance(), segundo.partida.getCenarioAdversario().getLance());
    assertMesmoTabuleiro(segundo.partida.getLance(), primeiro.partida.getCenarioAdversario().getLance());

    AtorJogador lancador = vez ? primeiro : segundo, outro = vez ? segundo : primeiro;
    // Space launches. The resulting move reaches outro through the server, and receberLance hands
    // outro the turn.
    lancador.procederLance(KeyEvent.VK_SPACE);
    esperar(() -> outro.partida.getJogador().getVez());
    assertFalse(lancador.partida.getJogador().getVez());
    assertMesmoTabuleiro(lancador.partida.getLance(), outro.partida.getCenarioAdversario().getLance());

    assertTrue(primeiro.ator_rede.desconectar());
    // The first call cleared the socket, so exigirConexao throws and desconectar returns false.
    assertFalse(primeiro.ator_rede.desconectar());
  }
}
