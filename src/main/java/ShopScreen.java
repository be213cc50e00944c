/**
 * The player-attack task ("akn"): strikes the first character of the PK list on the map, standing
 * where I am (mode 0) or jumping to it (mode 1).
 */
public class ShopScreen extends AutoTask {
   private final int mode;
   // how near another character must be to be struck
   private static final int REACH = 50;

   public ShopScreen(int mode) {
      super.init();
      this.mode = mode;
      this.mapId = MapControl.mapId;
      this.zoneId = MapControl.zoneId;
   }

   public String getName() {
      return "Auto đánh người";
   }

   public void update() {
      GameChar me = GameChar.getMyChar();
      GameChar target = AutoSettings.findPkTarget();
      if (isDead(me) || target == null || target.hp <= 0) {
         return;
      }
      if (mode == 1) {
         MapControl.teleport(target.x, target.y);
      }
      if (Mob.distance(me.x, me.y, target.x, target.y) <= REACH) {
         me.focusedChar = target;
         Service.getInstance().hitChar(target.charId);
      }
   }
}
