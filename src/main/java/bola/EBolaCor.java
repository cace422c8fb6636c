/*
 * Lists the four ball colors; it implements Jogada, the type AtorJogador passes to the network
 * layer.
 */
package bola;

import br.ufsc.inf.leobr.cliente.Jogada;

public enum EBolaCor implements Jogada
{
  AZUL, VERMELHO, VERDE, AMARELO;
}
