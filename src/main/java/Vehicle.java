/**
 * What a character rides; stats is its template, whose speed sets how fast falling mobs drift.
 */
public final class Vehicle {
   /**
    * Null until assigned. Only its speed is read for falling mobs.
    */
   public SpriteData stats;
}
