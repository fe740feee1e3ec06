/*
 * Two kinds of public static constants are defined here and are meant to be used together. Int
 * arrays hold sets of attribute ids, and plain int constants hold positions inside such sets. The
 * class comment ties each position to its set, but the names don't show which set that is. The
 * code can't check the pairing, so a position means something only while its array keeps its
 * current order and length. There are no methods. The only state is the arrays: `final` fixes each
 * array reference but not its elements, so any code holding an array can overwrite entries that
 * every other reader will then see.
 */
package app.res.ids;

/**
 * Attribute id sets for styled views, and the index of each attribute within its set.
 */
public final class ResourceIds {

    /**
     * The position constants run from here down to z5 and are sorted by name, not by value. Values
     * repeat freely, so a value alone doesn't show which set a constant belongs to. The names
     * ending in 0 form one climbing run: h0 through z0 hold 0 to 18, and A0 through V0 continue
     * with 19 to 41, skipping only 38 (between S0 and T0). Read against a set with fewer entries
     * than the value, any of them throws ArrayIndexOutOfBoundsException.
     */
    public static final int A0 = 19;
    public static final int A4 = 6;
    /**
     * The names ending in 5 cover the widest span. U5 to W5 hold 0 to 2, a5 to z5 hold 16 to 41,
     * A5 to K5 hold 42 to 52, and L5 to S5 hold 55 to 62. No constant here holds 53 or 54. S5
     * holds 62, the largest position in the class, so it fits only a set of at least 63 entries,
     * such as B, n1, o1, q1, U1 or J4.
     */
    public static final int A5 = 42;
    public static final int B0 = 20;
    /**
     * B1 and D1 are both 0, and D1 is followed by E1 = 1. Equal values under different names like
     * these are normal here, because each name is read against its own set.
     */
    public static final int B1 = 0;
    public static final int B2 = 1;
    public static final int B4 = 7;
    public static final int B5 = 43;
    public static final int C0 = 21;
    public static final int C2 = 2;
    public static final int C4 = 8;
    public static final int C5 = 44;
    public static final int D0 = 22;
    public static final int D1 = 0;
    public static final int D2 = 3;
    public static final int D4 = 9;
    public static final int D5 = 45;
    public static final int E0 = 23;
    public static final int E1 = 1;
    public static final int E2 = 4;
    public static final int E4 = 10;
    public static final int E5 = 46;
    /**
     * The single-letter names form runs that restart at 0. F through Q hold 0 to 11 (there is no
     * single R). S through Z hold 0 to 7, l through s hold 0 to 7, and v and w hold 0 and 1. A run
     * of twelve consecutive positions needs a set with at least twelve entries.
     */
    public static final int F = 0;
    public static final int F0 = 24;
    public static final int F2 = 5;
    public static final int F3 = 0;
    /**
     * In the names ending in 4, A4 through E4 climb from 6 to 10, then F4 holds 12 and G4 holds
     * 14, so 11 and 13 have no name in that stretch. Separately, I4 and K4 are both 0, and L4
     * through Z4 climb from 1 to 15.
     */
    public static final int F4 = 12;
    public static final int F5 = 47;
    public static final int G = 1;
    public static final int G0 = 25;
    public static final int G2 = 6;
    public static final int G4 = 14;
    public static final int G5 = 48;
    public static final int H = 2;
    public static final int H0 = 26;
    public static final int H2 = 7;
    public static final int H5 = 49;
    public static final int I = 3;
    public static final int I0 = 27;
    public static final int I1 = 0;
    public static final int I2 = 8;
    public static final int I4 = 0;
    public static final int I5 = 50;
    public static final int J = 4;
    public static final int J0 = 28;
    public static final int J1 = 1;
    public static final int J5 = 51;
    public static final int K = 5;
    public static final int K0 = 29;
    public static final int K1 = 2;
    public static final int K2 = 0;
    public static final int K4 = 0;
    public static final int K5 = 52;
    public static final int L = 6;
    public static final int L0 = 30;
    public static final int L2 = 1;
    public static final int L3 = 0;
    public static final int L4 = 1;
    public static final int L5 = 55;
    public static final int M = 7;
    public static final int M0 = 31;
    public static final int M2 = 2;
    public static final int M4 = 2;
    public static final int M5 = 56;
    public static final int N = 8;
    public static final int N0 = 32;
    public static final int N2 = 3;
    public static final int N4 = 3;
    public static final int N5 = 57;
    public static final int O = 9;
    public static final int O0 = 33;
    public static final int O2 = 4;
    public static final int O3 = 0;
    public static final int O4 = 4;
    public static final int O5 = 58;
    public static final int P = 10;
    public static final int P0 = 34;
    public static final int P2 = 5;
    public static final int P3 = 1;
    public static final int P4 = 5;
    public static final int P5 = 59;
    public static final int Q = 11;
    public static final int Q0 = 35;
    public static final int Q2 = 6;
    public static final int Q3 = 2;
    public static final int Q4 = 6;
    public static final int Q5 = 60;
    public static final int R0 = 36;
    public static final int R2 = 7;
    public static final int R3 = 3;
    public static final int R4 = 7;
    public static final int R5 = 61;
    /**
     * S begins the second single-letter run at 0. S and F share the value 0 but are independent
     * names, and changing one doesn't affect the other.
     */
    public static final int S = 0;
    public static final int S0 = 37;
    public static final int S2 = 8;
    public static final int S3 = 4;
    public static final int S4 = 8;
    public static final int S5 = 62;
    public static final int T = 1;
    public static final int T0 = 39;
    public static final int T2 = 9;
    public static final int T3 = 5;
    public static final int T4 = 9;
    public static final int U = 2;
    public static final int U0 = 40;
    public static final int U3 = 6;
    public static final int U4 = 10;
    public static final int U5 = 0;
    public static final int V = 3;
    public static final int V0 = 41;
    public static final int V3 = 7;
    public static final int V4 = 11;
    public static final int V5 = 1;
    public static final int W = 4;
    public static final int W2 = 0;
    public static final int W3 = 8;
    public static final int W4 = 12;
    public static final int W5 = 2;
    public static final int X = 5;
    public static final int X0 = 0;
    public static final int X2 = 1;
    public static final int X3 = 9;
    public static final int X4 = 13;
    public static final int Y = 6;
    public static final int Y0 = 1;
    public static final int Y4 = 14;
    public static final int Z = 7;
    public static final int Z0 = 2;
    public static final int Z2 = 0;
    public static final int Z4 = 15;
    /**
     * Lowercase a0 to d0 hold 8 to 11, the same values as p0 to s0 further down. Equal values in
     * different names are expected and don't make the constants interchangeable.
     */
    public static final int a0 = 8;
    public static final int a1 = 3;
    public static final int a3 = 1;
    public static final int a5 = 16;
    public static final int b0 = 9;
    public static final int b1 = 4;
    public static final int b2 = 0;
    public static final int b5 = 17;
    public static final int c0 = 10;
    public static final int c1 = 5;
    public static final int c3 = 0;
    public static final int c4 = 0;
    public static final int c5 = 18;
    public static final int d0 = 11;
    public static final int d1 = 6;
    public static final int d2 = 0;
    public static final int d3 = 1;
    public static final int d4 = 1;
    public static final int d5 = 19;
    public static final int e2 = 1;
    public static final int e4 = 2;
    public static final int e5 = 20;
    public static final int f1 = 0;
    public static final int f2 = 2;
    public static final int f3 = 0;
    public static final int f4 = 3;
    public static final int f5 = 21;
    public static final int g2 = 3;
    public static final int g3 = 1;
    public static final int g4 = 4;
    public static final int g5 = 22;
    public static final int h0 = 0;
    public static final int h1 = 0;
    public static final int h2 = 4;
    public static final int h3 = 2;
    public static final int h4 = 5;
    public static final int h5 = 23;
    public static final int i0 = 1;
    public static final int i1 = 1;
    public static final int i2 = 5;
    public static final int i4 = 6;
    public static final int i5 = 24;
    public static final int j0 = 2;
    public static final int j2 = 6;
    public static final int j3 = 0;
    public static final int j4 = 7;
    public static final int j5 = 25;
    public static final int k0 = 3;
    public static final int k2 = 7;
    public static final int k3 = 1;
    public static final int k5 = 26;
    /**
     * The lowercase single-letter run l through s restarts at 0 and holds eight consecutive
     * positions, 0 to 7, matching the size of the S through Z run.
     */
    public static final int l = 0;
    public static final int l0 = 4;
    public static final int l2 = 8;
    public static final int l3 = 2;
    public static final int l5 = 27;
    public static final int m = 1;
    public static final int m0 = 5;
    public static final int m2 = 9;
    public static final int m5 = 28;
    public static final int n = 2;
    public static final int n0 = 6;
    public static final int n2 = 10;
    public static final int n3 = 0;
    public static final int n5 = 29;
    public static final int o = 3;
    public static final int o0 = 7;
    public static final int o2 = 11;
    public static final int o5 = 30;
    public static final int p = 4;
    public static final int p0 = 8;
    public static final int p2 = 12;
    public static final int p5 = 31;
    public static final int q = 5;
    public static final int q0 = 9;
    public static final int q2 = 13;
    public static final int q5 = 32;
    public static final int r = 6;
    public static final int r0 = 10;
    public static final int r2 = 14;
    public static final int r5 = 33;
    public static final int s = 7;
    public static final int s0 = 11;
    public static final int s2 = 15;
    public static final int s5 = 34;
    public static final int t0 = 12;
    public static final int t2 = 16;
    public static final int t5 = 35;
    public static final int u0 = 13;
    /**
     * In the names ending in 2, t2 holds 16, but u2 holds 19 and v2 holds 20, so 17 and 18 have no
     * name in that stretch. Other runs with this ending restart at 0, for example K2, W2, Z2, b2,
     * d2 and x2.
     */
    public static final int u2 = 19;
    public static final int u4 = 0;
    public static final int u5 = 36;
    public static final int v = 0;
    public static final int v0 = 14;
    public static final int v2 = 20;
    public static final int v4 = 1;
    public static final int v5 = 37;
    public static final int w = 1;
    public static final int w0 = 15;
    public static final int w4 = 2;
    public static final int w5 = 38;
    public static final int x0 = 16;
    public static final int x1 = 0;
    public static final int x2 = 0;
    public static final int x4 = 3;
    public static final int x5 = 39;
    public static final int y0 = 17;
    public static final int y1 = 1;
    public static final int y2 = 1;
    public static final int y4 = 4;
    public static final int y5 = 40;
    public static final int z0 = 18;
    public static final int z2 = 2;
    public static final int z4 = 5;
    /**
     * z5 holds 41, the last value in the lowercase stretch a5 to z5 (16 to 41). A5 continues the
     * same climb at 42.
     */
    public static final int z5 = 41;

    /**
     * The arrays start here. Each one, as written, lists its ids in ascending numeric order. An id
     * sits at a fixed position, so inserting or removing one shifts every later position by one.
     * This set has 29 ids, so valid positions are 0 to 28. For example, position 19 reads
     * 2130968992, position 28 reads 2130969392, and position 29 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrsActionBar = new int[]{2130968634, 2130968641, 2130968642, 2130968781, 2130968782,
            2130968783, 2130968784, 2130968785, 2130968786, 2130968822, 2130968838, 2130968839, 2130968863, 2130968947,
            2130968953, 2130968959, 2130968960, 2130968963, 2130968973, 2130968992, 2130969100, 2130969163, 2130969205,
            2130969212, 2130969213, 2130969290, 2130969293, 2130969382, 2130969392};
    /**
     * A one-id set: only position 0 is valid, and it reads 16842931. The same id also opens s1 and
     * W1, where it likewise sits at position 0.
     */
    public static final int[] b = new int[]{16842931};
    public static final int[] c = new int[]{16843071};
    /**
     * A set with no entries. A loop over it runs zero times and length reads 0, but any indexed
     * read throws, even at position 0.
     */
    public static final int[] attrsEmpty = new int[0];
    /**
     * Six ids. Five of them (2130968634, 2130968641, 2130968947, 2130969293, 2130969392) also
     * appear in attrsActionBar, while 2130968744 is found only here among the two. Positions
     * differ between the sets: 2130968947 is at position 3 here but at 13 in attrsActionBar.
     */
    public static final int[] e = new int[]{2130968634, 2130968641, 2130968744, 2130968947, 2130969293, 2130969392};
    public static final int[] f = new int[]{2130968882, 2130968979};
    /**
     * Eight ids. Its first, 16842994, also appears in r4 and f6, at position 1 in each of those.
     */
    public static final int[] g = new int[]{16842994, 2130968688, 2130968689, 2130969089, 2130969090, 2130969159,
            2130969254, 2130969256};
    /**
     * Its six ids are exactly those of m4, in the same order. The two arrays are still separate
     * objects created by separate array expressions, so writing an element of one leaves the other
     * unchanged.
     */
    public static final int[] h = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] i = new int[]{16842960, 16843161};
    /**
     * Four ids, beginning with 16843161. That id is the second entry of i and the only entry of
     * n4.
     */
    public static final int[] j = new int[]{16843161, 16843849, 16843850, 16843851};
    public static final int[] k = new int[]{16842964, 16843919, 16844096, 2130968863, 2130968883, 2130969079,
            2130969080, 2130969284};
    public static final int[] t = new int[]{2130969278, 2130969279, 2130969281, 2130969282};
    public static final int[] u = new int[]{2130969077, 2130969078};
    public static final int[] x = new int[]{16843033, 2130969269, 2130969380, 2130969381};
    public static final int[] y = new int[]{16843074, 2130969376, 2130969377, 2130969378};
    public static final int[] z = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * 21 ids. The ids 2130968928, 2130968936, 2130969332 and 2130969360 also end t4, but here they
     * sit at positions 15, 16, 19 and 20, while in t4 they are at 12 to 15. The same id therefore
     * has a different position in each set, and a position taken for one set gives a different id
     * when read from the other.
     */
    public static final int[] A = new int[]{16842804, 2130968628, 2130968629, 2130968630, 2130968631, 2130968632,
            2130968847, 2130968848, 2130968849, 2130968850, 2130968852, 2130968853, 2130968854, 2130968855, 2130968906,
            2130968928, 2130968936, 2130969013, 2130969082, 2130969332, 2130969360};
    /**
     * With 125 ids this is the longest set, so valid positions are 0 to 124. Tracing the order:
     * positions 0 and 1 hold the two smaller ids, 2130968576 lands at 2, and position 62 (the
     * largest position constant) reads 2130968840. A position of 125 or more throws.
     */
    public static final int[] B = new int[]{16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579,
            2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588,
            2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598,
            2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968610,
            2130968611, 2130968612, 2130968613, 2130968614, 2130968627, 2130968664, 2130968681, 2130968682, 2130968683,
            2130968684, 2130968685, 2130968690, 2130968691, 2130968703, 2130968712, 2130968752, 2130968753, 2130968754,
            2130968755, 2130968756, 2130968757, 2130968758, 2130968765, 2130968766, 2130968772, 2130968794, 2130968835,
            2130968836, 2130968837, 2130968840, 2130968842, 2130968857, 2130968858, 2130968860, 2130968861, 2130968862,
            2130968959, 2130968972, 2130969085, 2130969086, 2130969087, 2130969088, 2130969091, 2130969092, 2130969093,
            2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969183, 2130969184, 2130969185,
            2130969204, 2130969206, 2130969217, 2130969219, 2130969220, 2130969221, 2130969237, 2130969238, 2130969239,
            2130969240, 2130969266, 2130969267, 2130969300, 2130969343, 2130969345, 2130969346, 2130969347, 2130969349,
            2130969350, 2130969351, 2130969352, 2130969355, 2130969356, 2130969394, 2130969395, 2130969396, 2130969397,
            2130969424, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440,
            2130969441, 2130969442};
    public static final int[] C = new int[]{2130968635, 2130968645, 2130968647, 2130968961, 2130969131, 2130969166,
            2130969423};
    /**
     * Eleven ids; both D and E start with 2130968643 and 2130968863. Its last three ids,
     * 2130969177, 2130969179 and 2130969180, are exactly the contents of O1, where they sit at
     * positions 0 to 2 instead of 8 to 10.
     */
    public static final int[] D = new int[]{2130968643, 2130968863, 2130968894, 2130968895, 2130968896, 2130968897,
            2130968898, 2130968954, 2130969177, 2130969179, 2130969180};
    public static final int[] E = new int[]{2130968643, 2130968863, 2130968984, 2130968987, 2130968989, 2130968990,
            2130968993, 2130969005, 2130969006, 2130969007, 2130969012, 2130969138};
    /**
     * Thirteen ids. The first, 16843840, also appears in n1, o1, q1, P1, Q1, S1 and Z5. The last
     * two, 2130969243 and 2130969246, are the whole of b3.
     */
    public static final int[] R = new int[]{16843840, 2130968643, 2130968654, 2130968655, 2130968656, 2130968657,
            2130968658, 2130968660, 2130968661, 2130968662, 2130968941, 2130969243, 2130969246};
    /**
     * A one-id set holding 2130968615; only position 0 is valid.
     */
    public static final int[] e0 = new int[]{2130968615};
    public static final int[] f0 = new int[]{16843071, 16843072, 2130968694, 2130968695, 2130968696, 2130968698,
            2130968699, 2130968700, 2130968787, 2130968788, 2130968789, 2130968790, 2130968791};
    public static final int[] g0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
            2130968706, 2130968707, 2130968710, 2130968711, 2130968713, 2130968714, 2130968715, 2130968717, 2130968718,
            2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968728, 2130968729, 2130968730, 2130968732,
            2130968737, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742, 2130968743, 2130968874, 2130968952,
            2130968964, 2130968968, 2130969228, 2130969243, 2130969246, 2130969251, 2130969357, 2130969361};
    /**
     * Seven ids. It shares 2130969241 and 2130969258 with the three-id set w2, at positions 4 and
     * 6 here but 1 and 2 there.
     */
    public static final int[] W0 = new int[]{2130968705, 2130968724, 2130968725, 2130968726, 2130969241, 2130969257,
            2130969258};
    public static final int[] e1 = new int[]{2130969421};
    public static final int[] g1 = new int[]{2130969125, 2130969242};
    public static final int[] j1 = new int[]{2130968748, 2130968749, 2130968792, 2130968885, 2130968886, 2130968887,
            2130968888, 2130968889, 2130968890, 2130968891, 2130969134, 2130969232, 2130969234, 2130969285, 2130969382,
            2130969383, 2130969393};
    public static final int[] k1 = new int[]{2130969021, 2130969022};
    public static final int[] l1 = new int[]{16843173, 16843551, 2130968616};
    public static final int[] m1 = new int[]{16843015, 2130968686, 2130968692, 2130968693};
    /**
     * 109 ids. Positions 55 to 96 hold the unbroken climb 2130969023 to 2130969064, followed by
     * 2130969066 at position 97. Because order is fixed, adding any id below 2130969023 would move
     * all of those positions up by one.
     */
    public static final int[] n1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968619, 2130968649, 2130968650, 2130968651, 2130968702, 2130968777, 2130968846, 2130968908, 2130968909,
            2130968910, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130968918,
            2130968919, 2130968920, 2130968922, 2130968923, 2130968924, 2130968925, 2130968926, 2130969023, 2130969024,
            2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033,
            2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042,
            2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051,
            2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060,
            2130969061, 2130969062, 2130969063, 2130969064, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070,
            2130969071, 2130969072, 2130969073, 2130969153, 2130969154, 2130969191, 2130969198, 2130969411, 2130969413,
            2130969425};
    /**
     * 90 ids. Like n1, it contains the run 2130969023 to 2130969064, but here the run starts at
     * position 39 because the leading ids differ, so the same id sits at a different position in
     * the two sets.
     */
    public static final int[] o1 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972,
            16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968649, 2130968650, 2130968651,
            2130968702, 2130968774, 2130968777, 2130968908, 2130968909, 2130968910, 2130968911, 2130968912, 2130968913,
            2130968914, 2130968915, 2130968916, 2130968917, 2130968918, 2130968919, 2130968920, 2130968922, 2130968923,
            2130968924, 2130968925, 2130968926, 2130969015, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027,
            2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036,
            2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045,
            2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054,
            2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063,
            2130969064, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073,
            2130969076};
    public static final int[] p1 = new int[]{2130968779, 2130969202};
    /**
     * 111 ids. These are the ids of n1 plus 16843189, 16843190 and 2130968834, and without
     * 2130969425, which is n1's last entry. The three extra ids push every later entry two or
     * three positions past where it sits in n1.
     */
    public static final int[] q1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552,
            16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702,
            16843770, 16843840, 2130968619, 2130968649, 2130968650, 2130968651, 2130968702, 2130968777, 2130968834,
            2130968846, 2130968908, 2130968909, 2130968910, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915,
            2130968916, 2130968917, 2130968918, 2130968919, 2130968920, 2130968922, 2130968923, 2130968924, 2130968925,
            2130968926, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030,
            2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039,
            2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048,
            2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057,
            2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969066, 2130969067,
            2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969153, 2130969154, 2130969191,
            2130969198, 2130969411, 2130969413};
    public static final int[] r1 = new int[]{2130969009, 2130969283};
    /**
     * Seven ids, beginning with 16842931, the sole entry of b.
     */
    public static final int[] s1 = new int[]{16842931, 2130969018, 2130969019, 2130969020, 2130969065, 2130969074,
            2130969075};
    public static final int[] t1 = new int[]{2130968626, 2130968816, 2130968817, 2130968818, 2130968819, 2130968820,
            2130968821, 2130968823, 2130968824};
    public static final int[] u1 = new int[]{2130968624, 2130968625, 2130968648, 2130968751, 2130968851, 2130968940,
            2130969265, 2130969364};
    public static final int[] v1 = new int[]{2130968747, 2130968863, 2130968892, 2130968952, 2130969251, 2130969255};
    public static final int[] w1 = new int[]{2130968652, 2130968653};
    public static final int[] z1 = new int[]{16842766, 2130968643, 2130968644, 2130968663, 2130968863, 2130968874,
            2130968899, 2130968900, 2130968952, 2130968962, 2130969133, 2130969211, 2130969228, 2130969243, 2130969246,
            2130969251, 2130969419};
    /**
     * A one-id set, and that id, 2130968652, is also position 0 of w1.
     */
    public static final int[] A1 = new int[]{2130968652};
    public static final int[] C1 = new int[]{2130969001, 2130969083};
    public static final int[] F1 = new int[]{2130968929, 2130968930, 2130968931, 2130968932, 2130968933, 2130968934};
    public static final int[] G1 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968927, 2130968935,
            2130968936, 2130968937, 2130969418};
    public static final int[] H1 = new int[]{16843017, 16843264, 2130968938};
    /**
     * Twelve ids. Every one is below the smallest id of attrsActionBar, so in any merged ascending
     * list they would all come first.
     */
    public static final int[] L1 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
            16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] M1 = new int[]{16843173, 16844052};
    public static final int[] N1 = new int[]{2130968618, 2130968680, 2130968793, 2130968813, 2130969175, 2130969229,
            2130969230, 2130969231, 2130969427};
    /**
     * Three ids, the same as the last three of D in the same order. Here they occupy positions 0
     * to 2.
     */
    public static final int[] O1 = new int[]{2130969177, 2130969179, 2130969180};
    public static final int[] P1 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
            16843558, 16843559, 16843560, 16843770, 16843840, 2130968815, 2130968939, 2130969153, 2130969155,
            2130969411, 2130969413};
    /**
     * Twenty ids. Q1 and S1 agree on the first 16 positions and on three of their last four ids.
     * Q1 ends with 2130969432 and lacks 2130969428, while S1 has 2130969428 at position 16 and
     * lacks 2130969432, so positions 16 to 19 differ between them.
     */
    public static final int[] Q1 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968815, 2130968939, 2130969153, 2130969155, 2130969411, 2130969413,
            2130969429, 2130969430, 2130969431, 2130969432};
    public static final int[] R1 = new int[]{2130968815, 2130968846, 2130968939, 2130969008, 2130969155, 2130969191,
            2130969193, 2130969194, 2130969195, 2130969196, 2130969259, 2130969411};
    public static final int[] S1 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968815, 2130968939, 2130969153, 2130969155, 2130969411, 2130969413,
            2130969428, 2130969429, 2130969430, 2130969431};
    public static final int[] T1 = new int[]{2130968939, 2130969155, 2130969156, 2130969157, 2130969168, 2130969170,
            2130969171, 2130969415, 2130969416, 2130969417};
    /**
     * 67 ids. The run 2130969023 to 2130969073 skips 2130969054 here although n1 contains it, so
     * everything after that gap sits one position earlier than an unbroken run would put it.
     */
    public static final int[] U1 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843701, 16843702, 2130968649, 2130968650, 2130968651, 2130968702, 2130968777, 2130969023, 2130969024,
            2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033,
            2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042,
            2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051,
            2130969052, 2130969053, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061,
            2130969062, 2130969063, 2130969064, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071,
            2130969072, 2130969073, 2130969132, 2130969136, 2130969139, 2130969143};
    public static final int[] V1 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968839, 2130968841,
            2130969137, 2130969250};
    /**
     * Four ids, beginning with 16842931, like b and s1.
     */
    public static final int[] W1 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] X1 = new int[]{16843436, 16843437};
    public static final int[] Y1 = new int[]{2130968636, 2130968637, 2130968638, 2130968639};
    public static final int[] Z1 = new int[]{2130969102, 2130969103, 2130969104, 2130969105, 2130969106};
    public static final int[] a2 = new int[]{16843296};
    /**
     * 21 ids. Its last four, 2130969243, 2130969246, 2130969286 and 2130969287, are exactly the
     * contents of Y3, at positions 17 to 20 here and 0 to 3 there.
     */
    public static final int[] c2 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968643,
            2130968644, 2130968801, 2130968863, 2130968963, 2130968965, 2130968966, 2130968967, 2130968969, 2130968970,
            2130969228, 2130969243, 2130969246, 2130969286, 2130969287};
    public static final int[] w2 = new int[]{2130968704, 2130969241, 2130969258};
    public static final int[] A2 = new int[]{16843277, 2130968825, 2130968826, 2130968827, 2130968828, 2130969218,
            2130969443, 2130969444, 2130969445};
    public static final int[] J2 = new int[]{16843191, 16843192, 16843193, 16843194, 2130968985, 2130968994,
            2130968995, 2130969002, 2130969003, 2130969007};
    public static final int[] U2 = new int[]{16843237, 2130968697, 2130968706, 2130968708, 2130968709, 2130968710,
            2130969228, 2130969243, 2130969246, 2130969280, 2130969286, 2130969287};
    /**
     * V2 and Y2 hold the same two ids in the same order but are distinct arrays. Their second id,
     * 2130969420, is the whole of q4.
     */
    public static final int[] V2 = new int[]{2130968692, 2130969420};
    public static final int[] Y2 = new int[]{2130968692, 2130969420};
    /**
     * This two-id pair appears inside R, g0, z1, c2, U2, x3, J4 and Y3, and at a different
     * position in most of them.
     */
    public static final int[] b3 = new int[]{2130969243, 2130969246};
    public static final int[] e3 = new int[]{16843958, 16844159, 2130969082};
    public static final int[] i3 = new int[]{16842804, 16844159, 2130969082};
    public static final int[] m3 = new int[]{2130969162};
    /**
     * Six ids. All of them except 16843232 also appear in p3.
     */
    public static final int[] o3 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * 23 ids. Nine of them are shared with o3, but they sit at different positions: for example,
     * 16843156 is position 2 in o3 and position 4 here.
     */
    public static final int[] p3 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
            16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968607, 2130968609, 2130968617,
            2130968780, 2130968969, 2130968970, 2130969167, 2130969248, 2130969399};
    public static final int[] q3 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
            2130969210, 2130969288};
    public static final int[] r3 = new int[]{2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149};
    public static final int[] s3 = new int[]{2130968619, 2130968846, 2130969152, 2130969154, 2130969191, 2130969411};
    public static final int[] t3 = new int[]{2130969169, 2130969172};
    public static final int[] u3 = new int[]{2130968622, 2130968814, 2130969015, 2130969150, 2130969153, 2130969252};
    public static final int[] v3 = new int[]{2130968829, 2130969016};
    public static final int[] w3 = new int[]{2130969329, 2130969330, 2130969331};
    public static final int[] x3 = new int[]{16842964, 16842973, 16843039, 2130968863, 2130968946, 2130968984,
            2130968986, 2130968988, 2130968989, 2130968990, 2130968991, 2130968994, 2130968995, 2130968996, 2130968997,
            2130968998, 2130968999, 2130969000, 2130969004, 2130969007, 2130969138, 2130969243, 2130969246};
    public static final int[] y3 = new int[]{2130968736, 2130969328};
    public static final int[] z3 = new int[]{2130968843, 2130968844, 2130968845, 2130969081, 2130969128, 2130969135,
            2130969158, 2130969165, 2130969173, 2130969400, 2130969401, 2130969402};
    public static final int[] A3 = new int[]{16843126, 16843465, 2130969174};
    public static final int[] B3 = new int[]{2130969277};
    public static final int[] C3 = new int[]{16843065, 2130968734, 2130968735, 2130968943, 2130968974, 2130968975,
            2130968976, 2130968977, 2130968978, 2130968981, 2130969084, 2130969140, 2130969249, 2130969404};
    public static final int[] D3 = new int[]{16842972, 16843551, 2130969054, 2130969153, 2130969425};
    /**
     * A one-id set whose id, 2130969125, is position 0 of g1.
     */
    public static final int[] E3 = new int[]{2130969125};
    public static final int[] G3 = new int[]{2130969141, 2130969422};
    public static final int[] H3 = new int[]{2130969176, 2130969182};
    public static final int[] I3 = new int[]{16842948, 16842987, 16842993, 2130968901, 2130968902, 2130968903,
            2130968904, 2130968905, 2130969017, 2130969227, 2130969264, 2130969270};
    public static final int[] J3 = new int[]{2130968980};
    public static final int[] K3 = new int[]{2130968659};
    public static final int[] M3 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968737, 2130968773,
            2130968830, 2130968942, 2130968971, 2130969014, 2130969215, 2130969216, 2130969235, 2130969236, 2130969289,
            2130969297, 2130969426};
    public static final int[] N3 = new int[]{2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130968802,
            2130968803, 2130968804, 2130968805, 2130968806};
    public static final int[] Y3 = new int[]{2130969243, 2130969246, 2130969286, 2130969287};
    public static final int[] Z3 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130968944, 2130968945,
            2130969010, 2130969011, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969373, 2130969374,
            2130969375, 2130969379, 2130969404, 2130969405, 2130969406, 2130969407};
    public static final int[] a4 = new int[]{2130969261, 2130969262, 2130969263};
    public static final int[] b4 = new int[]{16843039, 2130968608, 2130968620, 2130968640, 2130968643, 2130968644,
            2130968863, 2130969129};
    public static final int[] k4 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969205};
    public static final int[] l4 = new int[]{16842960, 2130968778};
    /**
     * A separate array with the same six ids, in the same order, as h.
     */
    public static final int[] m4 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] n4 = new int[]{16843161};
    public static final int[] o4 = new int[]{2130968831};
    public static final int[] p4 = new int[]{16843044, 16843045, 16843074, 2130969253, 2130969268, 2130969298,
            2130969299, 2130969301, 2130969370, 2130969371, 2130969372, 2130969403, 2130969408, 2130969409};
    public static final int[] q4 = new int[]{2130969420};
    public static final int[] r4 = new int[]{16842754, 16842994, 16843087};
    public static final int[] s4 = new int[]{2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307,
            2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316,
            2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969325, 2130969326,
            2130969327};
    public static final int[] t4 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
            16843106, 16843107, 16843108, 16843692, 16844165, 2130968928, 2130968936, 2130969332, 2130969360};
    public static final int[] H4 = new int[]{2130969358};
    /**
     * 63 ids, so valid positions are exactly 0 to 62. The largest position constant in the class,
     * 62, is therefore its last valid position, and it reads 2130969296.
     */
    public static final int[] J4 = new int[]{16842766, 16842906, 16843088, 2130968669, 2130968670, 2130968671,
            2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968807,
            2130968808, 2130968809, 2130968810, 2130968811, 2130968812, 2130968866, 2130968867, 2130968868, 2130968869,
            2130968870, 2130968871, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881,
            2130968884, 2130968948, 2130968949, 2130968950, 2130968951, 2130968955, 2130968956, 2130968957, 2130968958,
            2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969199, 2130969200, 2130969201, 2130969207,
            2130969208, 2130969209, 2130969243, 2130969246, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276,
            2130969294, 2130969295, 2130969296};
    public static final int[] T5 = new int[]{16842804, 2130968872, 2130968873};
    public static final int[] X5 = new int[]{16842927, 16843072, 2130968687, 2130968745, 2130968746, 2130968781,
            2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130969100, 2130969101, 2130969130, 2130969138,
            2130969160, 2130969161, 2130969205, 2130969290, 2130969291, 2130969292, 2130969382, 2130969384, 2130969385,
            2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391};
    /**
     * Seven ids, beginning with 16842804, as do z, A, T5, g0 and i3.
     */
    public static final int[] Y5 = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968643};
    /**
     * Eleven ids: the unbroken climb 16843552 to 16843560, then 16843770 and 16843840. All eleven
     * also appear in n1.
     */
    public static final int[] Z5 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840};
    public static final int[] a6 = new int[]{16842960, 2130968633, 2130968775, 2130968776, 2130968859, 2130969016,
            2130969151, 2130969191, 2130969271, 2130969410, 2130969412};
    public static final int[] b6 = new int[]{2130968778, 2130969223, 2130969224, 2130969225, 2130969226};
    public static final int[] c6 = new int[]{16842752, 16842970, 2130969178, 2130969181, 2130969362};
    public static final int[] d6 = new int[]{16842964, 2130968643, 2130968644};
    public static final int[] e6 = new int[]{16842948};
    /**
     * Three ids. Its first, 16842960, is shared with i, n1, q1, l4, a6, o3 and p3, and its second,
     * 16842994, with g and r4.
     */
    public static final int[] f6 = new int[]{16842960, 16842994, 16842995};
}
