import javax.microedition.lcdui.Image;

/**
 * Loads a mob template's frame images. The art is missing, so each frame the template counts is
 * a blank white placeholder.
 */
public final class ResourceLoader {
   // the size of a placeholder frame
   private static final int FRAME_SIZE = 24;
   private static ResourceLoader instance;

   public static ResourceLoader getInstance() {
      if (instance == null) {
         instance = new ResourceLoader();
      }
      return instance;
   }

   public final void loadMobImages(int templateId) {
      // The template at templateId must exist, or this throws.
      SpriteData template = Mob.templates[templateId];
      // There is one fresh 24 by 24 image per counted frame, and a count of 0 gives an empty
      // array. Any earlier images of the template are replaced.
      Image[] images = new Image[template.count];
      for (int i = 0; i < images.length; ++i) {
         images[i] = Image.createImage(FRAME_SIZE, FRAME_SIZE);
      }
      template.images = images;
   }
}
