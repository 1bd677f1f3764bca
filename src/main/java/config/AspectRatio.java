package config;

//商品列表广告图宽高比 (高 = 屏宽 * widthRatio / heightRatio)
public class AspectRatio {
    public static int widthRatio = 1;
    public static int heightRatio = 2;
}
