package lista;

/**
 * A node of ListaDupla. anterior and proximo are null at either end of the list.
 */
public class NodoLista<T>
{
  protected T objeto;
  protected NodoLista<T> anterior, proximo;

  public NodoLista(T objeto)
  {
    this.objeto = objeto;
  }

  public T getObjeto(){ return objeto; }
  public NodoLista<T> anterior(){ return anterior; }
  public NodoLista<T> proximo(){ return proximo; }
}
