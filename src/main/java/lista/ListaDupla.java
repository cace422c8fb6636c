package lista;

/**
 * A doubly linked list; add appends at the end.
 */
public class ListaDupla<T>
{
  protected NodoLista<T> primeiro, ultimo;

  public void add(T objeto)
  {
    NodoLista<T> nodo = new NodoLista<T>(objeto);
    if(ultimo == null) primeiro = nodo;
    else
    {
      ultimo.proximo = nodo;
      nodo.anterior = ultimo;
    }
    ultimo = nodo;
  }

  public NodoLista<T> getFirst(){ return primeiro; }
}
