public class ScreenFocus
{
  public static void goToNpc(int npcId)
  {
    // Nearest actor with this sprite id; null if none exists.
    Npc best = findNearestNpc(npcId);
    if (best == null) {
      return;
    }
    // Moves toward the actor and sets local focus before sending the server selection.
    MapControl.moveTo(best.posX, best.posY);
    // Local focus is set before the request goes out, so it is already set even if the server does
    // not answer.
    GameChar.getMyChar().focusedNpc = best;
    Service.getInstance().selectTarget(best.template.id);
  }

  /**
   * Only the earliest actor is kept on a distance tie. The distance to best is recomputed on every
   * comparison.
   */
  public static Npc findNearestTarget()
  {
    int i = 0;
    Npc best = null;
    for (; i < GameScreen.npcs.size(); i++)
    {
      Npc actor = (Npc)GameScreen.npcs.elementAt(i);
      // Only sprite ids 7 and 8 count; strict < keeps the earliest actor when distances tie.
      if ((actor != null) && ((actor.template.id == 7) || (actor.template.id == 8)) && ((best == null) || ((best != null) && (Utils.distance(GameChar.getMyChar().x, GameChar.getMyChar().y, actor.posX, actor.posY) < Utils.distance(GameChar.getMyChar().x, GameChar.getMyChar().y, best.posX, best.posY))))) {
        best = actor;
      }
    }
    return best;
  }

  /**
   * Distance is measured from the local character to the nearest actor with npcId. It is false
   * when there is none.
   */
  public static boolean isNear(int npcId)
  {
    Npc best = findNearestNpc(npcId);
    if (best == null) return false;
    double dist = Utils.distance(GameChar.getMyChar().x, GameChar.getMyChar().y, best.posX, best.posY);
    // The 50-unit bound is inclusive.
    if (dist <= 50.0D) return true;
    return false;
  }

  /**
   * This scans every entry and returns null when the list is empty or no actor has npcId.
   */
  public static Npc findNearestNpc(int npcId)
  {
    int i = 0;
    Npc best = null;
    for (; i < GameScreen.npcs.size(); i++)
    {
      Npc actor = (Npc)GameScreen.npcs.elementAt(i);
      // Null slots are skipped; ties keep the first actor found.
      if ((actor != null) && (actor.template.id == npcId) && ((best == null) || ((best != null) && (Utils.distance(GameChar.getMyChar().x, GameChar.getMyChar().y, actor.posX, actor.posY) < Utils.distance(GameChar.getMyChar().x, GameChar.getMyChar().y, best.posX, best.posY))))) {
        best = actor;
      }
    }
    return best;
  }

  /**
   * If no actor has npcId, nothing is sent. The action carries npcId itself, not the chosen actor.
   */
  public static void focusTargetAt(int npcId, int first, int second)
  {
    Npc best = findNearestNpc(npcId);
    if (best == null) return;
    MapControl.moveTo(best.posX, best.posY);
    GameChar.getMyChar().focusedNpc = best;
    Service.getInstance().selectTarget(best.template.id);
    // Same as focusTarget, then sends action 0 with first and second.
    Service.getInstance().sendAction((byte)0, npcId, first, second);
  }
}
