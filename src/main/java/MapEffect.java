public final class MapEffect {
  public int posX;
  public int posY;
  public int speed;
  public byte kind = 0;
  public int timer = 0;
  public static Mob target;
  
  /**
   * Scans every mob and stores the last one whose templateId is 202 in the shared static target,
   * so each new effect can replace it for all effects.
   */
  public MapEffect(int _posX, int _posY)
  {
    this.posX = _posX;
    this.posY = _posY;
    for (int i = 0; i < GameScreen.mobs.size(); i++)
    {
      Mob mob;
      if ((mob = (Mob)GameScreen.mobs.elementAt(i)).templateId == 202)
      {
        target = mob;
      }
    }
  }
  
  /**
   * True only inside the camera view, which gets 30 extra pixels below, and while the shared
   * target is absent or not in state 8.
   */
  public final boolean isInRange()
  {
    if (this.posX < GameScreen.cameraX) {
      return false;
    }
    if (this.posX > GameScreen.cameraX + GameScreen.viewWidth) {
      return false;
    }
    if (this.posY < GameScreen.cameraY) {
      return false;
    }
    if (this.posY > GameScreen.cameraY + GameScreen.viewHeight + 30) {
      return false;
    }
    if ((null != target) && (target.state == 8)) {
      return false;
    }
    return true;
  }
}
