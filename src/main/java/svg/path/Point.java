/*
 * A 2D point stamped with the wall-clock time when set. It is used to measure distance and speed
 * between points, and it supplies the text for SVG path data.
 */
package svg.path;

/**
 * Point.
 */
public class Point {
   public float x;
   public float y;
   public long timestamp;

   public float distanceTo(Point start) {
      return (float) Math.sqrt(Math.pow(start.x - x, 2) + Math.pow(start.y - y, 2));
   }

   public Point set(float x1, float y1) {
      this.x = x1;
      this.y = y1;
      this.timestamp = System.currentTimeMillis();
      return this;
   }

   public float speedTo(Point start) {
      long timeSpan = timestamp - start.timestamp;

      // Zero or negative elapsed time counts as 1 ms, so the division stays finite; for example, 5
      // units apart with equal timestamps gives a speed of 5.
      timeSpan = timeSpan <= 0 ? 1 : timeSpan;

      float speed = distanceTo(start) / timeSpan;

      return Float.isInfinite(speed) || Float.isNaN(speed) ? 0 : speed;
   }

   /** This point as an offset from origin, "dx,dy", for relative path commands. */
   public String formatFrom(Point origin) {
      // Example: (12,7) measured from origin (10,10) gives "2.0,-3.0".
      return (x - origin.x) + "," + (y - origin.y);
   }

   @Override
   public String toString() {
      return x + "," + y;
   }
}
