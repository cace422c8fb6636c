/*
 * Checks launching, popping, row growth, winning, losing and the turn timer. Each run uses two
 * Partidas that swap starting boards the way the network does. Boards go in and out as strings, so
 * every expected result is a literal grid.
 */
package objeto;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bola.EBolaCor;

import java.awt.event.KeyEvent;
import java.time.Duration;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import partida.Lance;
import partida.Partida;

/**
 * Launches through Partida.procederLance, on two Partidas started as the network starts them.
 * Boards are written top row first, a letter a ball: A azul, R vermelho, G verde, Y amarelo.
 */
class LancamentoTest
{
  /**
   * The letter order must follow EBolaCor's order. lance maps a letter through indexOf to
   * values(), and linhas maps back through charAt(ordinal); for example 'R' is values()[1].
   */
  static final String CORES = "ARGY";
  static final int ESQUERDA = KeyEvent.VK_LEFT, DIREITA = KeyEvent.VK_RIGHT;

  Partida jogador = new Partida(null), adversario = new Partida(null);

  LancamentoTest()
  {
    jogador.iniciarPartida(true);
    adversario.iniciarPartida(false);
    jogador.iniciarPartida(adversario.getLance());
    adversario.iniciarPartida(jogador.getLance());
  }

  static Lance lance(String... linhas)
  {
    // Rows are 7 slots wide, and add is called once per character in reading order. Each string
    // must therefore hold exactly 7 characters.
    Lance lance = new Lance(linhas.length, 7);
    for(String linha : linhas)
      for(char c : linha.toCharArray()) lance.add(c == '.' ? null : EBolaCor.values()[CORES.indexOf(c)]);
    return lance;
  }

  static String[] linhas(Lance lance)
  {
    String[] linhas = new String[lance.getNCamadas()];
    for(int i = 0; i < linhas.length; i++)
    {
      linhas[i] = "";
      for(int j = 0; j < lance.getNBolas(); j++)
      {
        EBolaCor cor = lance.getCor(i, j);
        linhas[i] += cor == null ? '.' : CORES.charAt(cor.ordinal());
      }
    }
    return linhas;
  }

  /** The launcher starts over column 3; the keys move it before the launch. */
  Lance lancar(char cor, int... teclas)
  {
    // Forcing the turn lets procederLance launch whatever the turn state is. The one-letter board
    // supplies the colour for the loaded ball.
    jogador.getJogador().setVez(true);
    jogador.getJogador().getMaquinaGiratoria().bola_carregada.setCor(lance("" + cor).getCor(0, 0));
    for(int tecla : teclas) jogador.procederLance(tecla);
    return jogador.procederLance(KeyEvent.VK_SPACE);
  }

  static int[] vezes(int n, int tecla)
  {
    int[] teclas = new int[n];
    Arrays.fill(teclas, tecla);
    return teclas;
  }

  @Test
  void aBolaSobeAteABolaMaisBaixaDaColunaEAVezPassa()
  {
    // Twenty lefts from column 3 end at column 0. The A rises past the empty slot at row 2 and
    // stops at row 1, under the R. Its only match is the A at row 1 column 1, so the group is two,
    // below the popping size of three.
    jogador.getCenarioJogador().montarCenario(lance("RGRGRGR", ".AGRGRG", "..GRGRG"));
    Lance lance = lancar('A', vezes(20, ESQUERDA));
    // Two of a colour stay.
    assertArrayEquals(new String[]{"RGRGRGR", "AAGRGRG", "..GRGRG"}, linhas(lance));
    assertFalse(jogador.getJogador().getVez());
    adversario.receberLance(lance);
    assertTrue(adversario.getJogador().getVez());
    assertArrayEquals(linhas(lance), linhas(adversario.getCenarioAdversario().getLance()));
  }

  @Test
  void colunaCheiaGanhaUmaCamadaAbaixo()
  {
    // Column 6 is full in both rows, so Bola.lancar adds a new bottom row and the Y lands in its
    // column 6.
    jogador.getCenarioJogador().montarCenario(lance("RGRGRGR", "GRGRGRG"));
    assertArrayEquals(new String[]{"RGRGRGR", "GRGRGRG", "......Y"}, linhas(lancar('Y', vezes(20, DIREITA))));
  }

  @Test
  void tresOuMaisDaCorLigadasEstouram()
  {
    // One left reaches column 2, and the A sticks at row 1 column 2. It links to row 1 columns 0
    // and 1, and through column 1 to the A above it, so four pop. The A at row 1 column 6 stays,
    // because G and R separate it.
    jogador.getCenarioJogador().montarCenario(lance("RARGRGR", "AA.GRGA"));
    assertArrayEquals(new String[]{"R.RGRGR", "...GRGA"}, linhas(lancar('A', ESQUERDA)));
  }

  @Test
  void cadaTerceiroLancamentoPoeUmaCamadaNoTopo()
  {
    // Column 3 is full, so each launch adds a bottom row: A, then Y, then A. The third launch also
    // adds a full row on top, which makes six rows. The two A's never touch, since the Y sits
    // between them.
    jogador.getCenarioJogador().montarCenario(lance("RGRGRGR", "GRGRGRG"));
    lancar('A');
    lancar('Y');
    String[] linhas = linhas(lancar('A'));
    assertEquals(6, linhas.length);
    assertFalse(linhas[0].contains("."));
    assertEquals("...A...", linhas[5]);
  }

  @Test
  void quemEsvaziaOTabuleiroVence()
  {
    // A in column 3 joins the two A's below, and all three pop, leaving one empty row. The timeout
    // stops the run if the launch does not return.
    jogador.getCenarioJogador().montarCenario(lance("...A...", "...A..."));
    // The launcher draws its next ball from the colours left: none are.
    Lance lance = assertTimeoutPreemptively(Duration.ofSeconds(5), () -> lancar('A'));
    assertArrayEquals(new String[]{"......."}, linhas(lance));
    assertFalse(jogador.iniciada());
    assertTrue(jogador.venceu());
    adversario.receberLance(lance);
    assertFalse(adversario.iniciada());
    assertFalse(adversario.venceu());
  }

  @Test
  void quemPassaDeOitoCamadasPerde()
  {
    String a = "RGRGRGR", b = "GRGRGRG";
    // Eight full rows leave column 3 no space, so a ninth row is added. That ends the match as a
    // loss for jogador and a win for the side that receives it.
    jogador.getCenarioJogador().montarCenario(lance(a, b, a, b, a, b, a, b));
    Lance lance = lancar('Y');
    assertEquals(9, lance.getNCamadas());
    assertFalse(jogador.iniciada());
    assertFalse(jogador.venceu());
    adversario.receberLance(lance);
    assertFalse(adversario.iniciada());
    assertTrue(adversario.venceu());
  }

  @Test
  void oTempoEsgotadoLancaSozinhoEPassaAVez()
  {
    // Only jogador started with the turn. After 300 ticks its timer has run out.
    for(int pulso = 0; pulso < 300; pulso++)
    {
      jogador.tratarTimer();
      adversario.tratarTimer();
    }
    assertTrue(jogador.estourouTimer());
    // Time runs only on the side that has the turn.
    assertFalse(adversario.estourouTimer());
    // After the timeout, a key code that moves nothing still launches. That launch passes the turn
    // and clears the timeout flag.
    assertTrue(jogador.procederLance(-1) != null);
    assertFalse(jogador.getJogador().getVez());
    assertFalse(jogador.estourouTimer());
  }
}
