// Stand-in for the outside network library, which no package registry serves.
package br.ufsc.inf.leobr.cliente;

import java.io.Serializable;

/**
 * A move as it travels to the other player: serialized whole.
 */
public interface Jogada extends Serializable
{
}
