/**
 * Mutable holder for x and y coordinates and a layer value, set through constructors.
 */
public final class Position {
  public int posX;
  public int posY;
  public int layer;
  
  public Position()
  {
  }

  public Position(int _posX, int _posY)
  {
    this.posX = _posX;
    this.posY = _posY;
  }
  
  public Position(int _posX, int _posY, int _layer, int extra)
  {
    this.posX = _posX;
    this.posY = _posY;
    this.layer = _layer;
  }
}
