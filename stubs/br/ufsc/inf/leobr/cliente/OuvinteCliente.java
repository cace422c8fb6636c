// Stand-in for the outside network library, which no package registry serves.
package br.ufsc.inf.leobr.cliente;

/**
 * Told by the client, from its reading thread, what arrives from the server.
 */
public interface OuvinteCliente
{
  /** The server started a match; position 1 moves first, 2 second. */
  void iniciarPartida(int posicao);

  /** A move of the other player of the match arrived. */
  void receberJogada(Jogada jogada);
}
