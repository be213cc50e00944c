public class TargetHelper
{
  public static void focusTarget(int target)
  {
    // Nearest actor with this sprite id; null if none exists.
    Actor best = findByTarget(target);
    if (best == null) {
      return;
    }
    // Moves toward the actor and sets local focus before sending the server selection.
    Navigator.moveTo(best.posX, best.posY);
    Player.getInstance().focus = best;
    Service.getInstance().selectTarget(best.sprite.id);
  }

  public static Actor findNearestTarget()
  {
    int i = 0;
    Actor best = null;
    for (; i < World.actors.size(); i++)
    {
      Actor actor = (Actor)World.actors.elementAt(i);
      // Only sprite ids 7 and 8 count; strict < keeps the earliest actor when distances tie.
      if ((actor != null) && ((actor.sprite.id == 7) || (actor.sprite.id == 8)) && ((best == null) || ((best != null) && (MathUtil.distance(Player.getInstance().posX, Player.getInstance().posY, actor.posX, actor.posY) < MathUtil.distance(Player.getInstance().posX, Player.getInstance().posY, best.posX, best.posY))))) {
        best = actor;
      }
    }
    return best;
  }

  public static boolean isNear(int target)
  {
    Actor best = findByTarget(target);
    if (best == null) return false;
    double dist = MathUtil.distance(Player.getInstance().posX, Player.getInstance().posY, best.posX, best.posY);
    // The 50-unit bound is inclusive.
    if (dist <= 50.0D) return true;
    return false;
  }

  public static Actor findByTarget(int target)
  {
    int i = 0;
    Actor best = null;
    for (; i < World.actors.size(); i++)
    {
      Actor actor = (Actor)World.actors.elementAt(i);
      // Null slots are skipped; ties keep the first actor found.
      if ((actor != null) && (actor.sprite.id == target) && ((best == null) || ((best != null) && (MathUtil.distance(Player.getInstance().posX, Player.getInstance().posY, actor.posX, actor.posY) < MathUtil.distance(Player.getInstance().posX, Player.getInstance().posY, best.posX, best.posY))))) {
        best = actor;
      }
    }
    return best;
  }

  public static void focusTargetAt(int target, int m, int n)
  {
    Actor best = findByTarget(target);
    if (best == null) return;
    Navigator.moveTo(best.posX, best.posY);
    Player.getInstance().focus = best;
    Service.getInstance().selectTarget(best.sprite.id);
    // Same as focusTarget, then sends action 0 with m and n.
    Service.getInstance().sendAction((byte)0, target, m, n);
  }
}
