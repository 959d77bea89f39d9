package br.ufrn.siga.component.translucent;

import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * Composite that blurs what already lies under the drawn area, within the shape, and lays the
 * drawn colour over the blur. The shape is in the coordinates of the drawn area, whose top-left
 * corner is 0,0; outside it the destination stays as it was.
 */
public class BlurComposite implements Composite {

    /**
     * Radius in pixels along each axis. 0 makes each average a single pixel, so nothing is
     * blurred.
     */
    private final int blur;
    private final Shape shape;

    public BlurComposite(int blur, Shape shape) {
        this.blur = blur;
        this.shape = shape;
    }

    public CompositeContext createContext(final ColorModel srcColorModel,
            final ColorModel dstColorModel, RenderingHints hints) {
        return new CompositeContext() {

            public void compose(Raster src, Raster dstIn, WritableRaster dstOut) {
                // Only the area both rasters cover is processed.
                int width = Math.min(src.getWidth(), dstIn.getWidth());
                int height = Math.min(src.getHeight(), dstIn.getHeight());
                int[] pixels = new int[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        // The destination is read, not the source: the blur is of what lies under
                        // the drawn area.
                        pixels[y * width + x] = dstColorModel.getRGB(dstIn.getDataElements(
                                dstIn.getMinX() + x, dstIn.getMinY() + y, null));
                    }
                }
                // A horizontal pass, then a vertical one, gives a box blur over a square. With
                // blur 2, each pass averages up to 5 pixels.
                int[] blurred = boxBlur(boxBlur(pixels, width, height, 1, width),
                        width, height, width, 1);
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        // Pixels outside the shape are never written.
                        if (!shape.contains(x, y)) {
                            continue;
                        }
                        int over = srcColorModel.getRGB(src.getDataElements(
                                src.getMinX() + x, src.getMinY() + y, null));
                        int rgb = blend(over, blurred[y * width + x]);
                        dstOut.setDataElements(dstOut.getMinX() + x, dstOut.getMinY() + y,
                                dstColorModel.getDataElements(rgb, null));
                    }
                }
            }

            public void dispose() {
            }
        };
    }

    /**
     * Averages each pixel with its neighbours up to blur steps away along one axis: step 1 for
     * rows, step width for columns; lines counts the pixels of the other axis.
     */
    private int[] boxBlur(int[] pixels, int width, int height, int step, int lineStep) {
        int[] result = new int[pixels.length];
        // length runs along the blurred axis; lines counts the rows or columns to process.
        int length = step == 1 ? width : height;
        int lines = step == 1 ? height : width;
        for (int line = 0; line < lines; line++) {
            // Rows start at line*width; columns start at line, since lineStep is 1 for them.
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                // The window is cut at the edges, so edge pixels average fewer values. With blur 2
                // at i=0 the window is 0..2 and n is 3.
                int from = Math.max(0, i - blur), to = Math.min(length - 1, i + blur);
                int a = 0, r = 0, g = 0, b = 0;
                for (int j = from; j <= to; j++) {
                    int p = pixels[start + j * step];
                    // The unsigned shift keeps alpha in 0..255 instead of sign-extending it.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                }
                int n = to - from + 1;
                // Integer division truncates each channel average.
                result[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
        return result;
    }

    /** Source over destination, both non-premultiplied ARGB. */
    private static int blend(int src, int dst) {
        int sa = src >>> 24, da = dst >>> 24;
        // For example, sa=128 over da=255 gives 128 + 255*127/255 = 255, fully opaque.
        int outA = sa + da * (255 - sa) / 255;
        // Both fully transparent: returning early avoids dividing by outA of zero.
        if (outA == 0) {
            return 0;
        }
        int rgb = 0;
        // Shifts 0, 8 and 16 handle blue, green and red; alpha is handled separately.
        for (int shift = 0; shift <= 16; shift += 8) {
            int s = (src >> shift) & 0xff, d = (dst >> shift) & 0xff;
            // Each channel is weighted by its alpha share and divided by outA. With sa=255 this
            // gives c equal to s.
            int c = (s * sa + d * da * (255 - sa) / 255) / outA;
            rgb |= c << shift;
        }
        return outA << 24 | rgb;
    }
}
