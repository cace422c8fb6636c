package lista;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a ListaDupla from the first object to the last.
 */
public class ListaDuplaIterator<T> implements Iterator<T>
{
  protected NodoLista<T> atual;

  public ListaDuplaIterator(ListaDupla<T> lista)
  {
    atual = lista.getFirst();
  }

  public boolean hasNext(){ return atual != null; }

  public T next()
  {
    if(atual == null) throw new NoSuchElementException();
    T objeto = atual.getObjeto();
    atual = atual.proximo();
    return objeto;
  }
}
