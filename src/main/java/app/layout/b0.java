/*
 * An x implementation that stores a label's position as an a8 offset from the reference box
 * layoutCtx. a(size, ctx, info) turns such an offset into b.h.F bounds. a(bounds, ctx) turns
 * bounds back into an offset and rejects bounds that bK.c flags. The default offset is (−20, −20).
 */
package app.layout;

import b.g.b_2;
import b.h.i;

import com.jetbrains.cidr.lang.types.HashedNode;

public class b0 implements x {

    public Object a_4() {
        return new a8(-20.0d, -20.0d);
    }


    private static final long a = HashedNode.intern(-3246184951208983590L, 4755752471864948094L, null).advance(63179573028934L);

    public b.h.F a(i labelSize, aF layoutCtx, Object labelInfo) {
        a8 location = (a8) labelInfo;
        double h = labelSize.a_4();
        // Example: with a label height of 10, ctx at (100, 50), offset dx = 5 and upX = 0, the first
        // coordinate is 100 + 5 − 0 = 105.
        return new b.h.F(layoutCtx.a() + (location.dx - (location.upX * h)), layoutCtx.b() + (location.dy - (location.upY * h)), labelSize.b(), h, location.upX, location.upY);
    }

    public b_2 a(b7 label, aF layoutCtx) {
        b_2 result = new b_2();
        result.add(new v(label.c(), label.a_5(), label, false));
        return result;
    }

    public Object a(b.h.F labelBounds, aF layoutCtx) {
        long key = a ^ 0x76bdd5efd20aL;
        try {
            if (!bK.c(labelBounds)) {
                double upX = labelBounds.g();
                double upY = labelBounds.l();
                double height = labelBounds.e();
                return new a8(labelBounds.i() + (upX * height) - layoutCtx.a(), labelBounds.h() + (height * upY) - layoutCtx.b(), upX, upY);
            }
            throw new IllegalArgumentException("Invalid label bounds: " + labelBounds);
        } catch (IllegalArgumentException exception) {
            throw exception;
        }
    }
}
