/*
 * Holds a cubic Bezier curve as four points and estimates its length by summing straight chords
 * between eleven evenly spaced samples. All four points must be set, for example through
 * setPoints, before length is called.
 */
package svg.path;

/**
 * Cubic bezier.
 */
public class CubicBezier {
   public Point p0;
   public Point p1;
   public Point p2;
   public Point p3;

   public float length() {
      double prevX = p0.x;
      double prevY = p0.y;
      float length = 0;

      // A chord is never longer than the arc it spans, so the estimate never exceeds the true
      // length. The straight curve (0,0),(10,0),(20,0),(30,0) gives exactly 30.
      for (int i = 0; i <= 10; i++) {
         float t = (float)i / 10;
         double cx = cubicAt(t, p0.x, p1.x, p2.x, p3.x);
         double cy = cubicAt(t, p0.y, p1.y, p2.y, p3.y);

         if (i > 0) {
            double dx = cx - prevX;
            double dy = cy - prevY;

            length = (float)(length + Math.sqrt(dx * dx + dy * dy));
         }

         prevX = cx;
         prevY = cy;
      }

      return length;
   }

   public CubicBezier setPoints(Point p0, Point p1, Point p2, Point p3) {
      this.p0 = p0;
      this.p1 = p1;
      this.p2 = p2;
      this.p3 = p3;
      return this;
   }

   /**
    * Bernstein form: t=0 returns the first argument, t=1 returns the last, and t=0.5 returns
    * (p0+3*c1+3*c2+p1)/8.
    */
   public double cubicAt(float t, float p0, float c1, float c2, float p1) {
      double k = 1.0 - t;

      return (p0 * k * k * k) + (c1 * 3.0 * k * k * t) + (c2 * 3.0 * k * t * t)
               + (p1 * t * t * t);
   }
}
