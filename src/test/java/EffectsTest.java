import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Effects on the map: an animation plays its count of cycles; a dart hits its target and is
 * gone; a leader mob's bolt plays out and leaves the list; a missing effect image is asked of
 * the server once, and the background work asks for the animations' images when they arrive.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EffectsTest {
   private static boolean playing(Class kind) {
      for (int i = 0; i < Effect.effects.size(); ++i) {
         if (kind.isInstance(Effect.effects.elementAt(i))) {
            return true;
         }
      }
      return false;
   }

   @Test
   public void a_aDartFliesToItsTargetHitsItAndIsGone() {
      // The tables must be filled before a dart is spawned.
      Utils.initTables();
      GameChar target = new GameChar();
      target.x = 200;
      target.y = 100;
      target.hp = 50;
      HomingProjectile.spawn(0, 100, false, (short) 60, 0, 7, 3, target);
      // At most 40 updates, so a dart that never hits fails on the checks instead of looping.
      for (int i = 0; i < 40 && playing(HomingProjectile.class); ++i) {
         ((Effect) Effect.effects.lastElement()).update();
      }
      assertTrue(!playing(HomingProjectile.class));
      // The hit takes 10 from the target's 50.
      assertEquals(40, target.hp);
   }

   /**
    * An animation of three frames spawned for 2 plays twice, for 0 once.
    */
   @Test
   public void a_anAnimationPlaysItsCountOfCycles() {
      Animation animation = new Animation();
      animation.items = new AnimationFrame[] {new AnimationFrame(), new AnimationFrame(), new AnimationFrame()};
      GameCanvas.animations = new Animation[] {animation};
      int[] counts = {2, 0};
      // Three frames a cycle: a count of 2 ends after 6 updates, a count of 0 after 3, as one
      // cycle.
      int[] updates = {6, 3};
      for (int k = 0; k < counts.length; ++k) {
         Effects.spawn(0, 10, 10, counts[k]);
         // One update short of the end, the animation must still play. The last update removes it.
         for (int i = 1; i < updates[k]; ++i) {
            ((Effect) Effect.effects.lastElement()).update();
         }
         assertTrue(playing(Effects.class));
         ((Effect) Effect.effects.lastElement()).update();
         assertTrue(!playing(Effects.class));
      }
   }

   @Test
   public void b_boltsAnimationsAndEffectImagesFromTheServer() throws Exception {
      GameServer server = GameTestSupport.startServer();
      GameTestSupport.startMidlet();
      GameTestSupport.enterGame("ivy", "Ivy");
      GameTestSupport.waitFor(() -> GameScreen.mobs.size() == 3);
      // the background work has asked for the animations' image before any plays
      GameTestSupport.waitFor(() -> server.effectRequests(GameServer.ANIMATION_IMAGE) == 1 && GameScreen.backgroundWorker == null);

      GameChar me = GameChar.getMyChar();
      me.x = 400;
      Service.getInstance().moveTo(400, 190);
      // Fire attacks until a leader mob's bolt starts. The bolt must then leave the list.
      GameTestSupport.pressUntil(-5, () -> playing(BoltEffect.class));
      GameTestSupport.waitFor(() -> !playing(BoltEffect.class));

      ScaledGraphics g = new ScaledGraphics(Image.createImage(20, 20).getGraphics());
      // Draws the missing effect ten times over about a second. The image must still be asked for
      // only once.
      for (int i = 0; i < 10; ++i) {
         EffectPainter.drawEffect(g, 777, 0, 0, 0, 0);
         Thread.sleep(100);
      }
      GameTestSupport.waitFor(() -> EffectCache.getEffect((short) 777).image != null);
      assertEquals(1, server.effectRequests(777));
   }
}
