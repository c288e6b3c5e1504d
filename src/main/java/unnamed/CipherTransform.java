package unnamed;

import com.google.android.gms.internal.zzca;

/**
 * Keeps a single zzca and advances it each time transform runs. All results stay in that object's
 * fields, so two instances built on the same zzca advance the same values.
 */
public final class CipherTransform implements BlockTransform {
    /**
     * Never reassigned after construction. If it is null, transform throws NullPointerException on
     * its first statement.
     */
    private zzca state;

    /**
     * Stores the reference as given, so every mix performed by transform lands in the caller's
     * object and not in a private copy.
     */
    private CipherTransform(zzca state) {
        this.state = state;
    }

    /**
     * Delegates to the private constructor, so an instance made here reads and writes exactly the
     * state object passed in.
     */
    public CipherTransform(zzca state, AccessTag tag) {
        this(state);
    }

    // Mixes the shared state in place; the byte buffers are not read or written.
    @Override
    public final void transform(byte[] input, byte[] output) {
        // Every step uses only &, |, ^ and ~, with no shifts or arithmetic, so bit i of every
        // result depends only on bit i of the operands and the method can be traced one bit
        // position at a time. At one bit with A=1, ao=1, bJ=0, Q=0 and bu=0, b becomes 1&1=1, then
        // 0^1=1, then 1|0=1, then 1&~0=1.
        this.state.b = this.state.A & this.state.ao;
        this.state.b = this.state.bJ ^ this.state.b;
        this.state.b = this.state.b | this.state.Q;
        this.state.b = this.state.b & ~this.state.bu;
        // cv is built from A and e and folded into bO before bO is folded into b, so b now carries
        // both chains; moving the b step above the bO update would mix in the bO left by the
        // previous call.
        this.state.cv = this.state.A & ~this.state.e;
        this.state.cv = this.state.Y ^ this.state.cv;
        this.state.bO = this.state.cv ^ this.state.bO;
        this.state.b = this.state.bO ^ this.state.b;
        // cz is masked by its own value from the previous call, so this step depends on what the
        // last run left there; with A=1 and an old cz of 0 it yields 1, which is then XORed with
        // cC.
        this.state.cz = this.state.A & ~this.state.cz;
        this.state.cz = this.state.cC ^ this.state.cz;
        this.state.bI = this.state.cz ^ this.state.bI;
        this.state.cs = this.state.bI ^ this.state.cs;
        // bI is reused here as scratch for A & ~e, the same expression cv held a few steps
        // earlier; its previous value has already been folded into cs, which is why it can be
        // overwritten at this point.
        this.state.bI = this.state.A & ~this.state.e;
        this.state.bI = this.state.ao ^ this.state.bI;
        this.state.aW = this.state.bI ^ this.state.aW;
        this.state.bS = this.state.aW ^ this.state.bS;
        this.state.aW = this.state.A & ~this.state.Y;
        this.state.S = this.state.aW ^ this.state.S;
        this.state.am = this.state.S ^ this.state.am;
        this.state.bJ = this.state.A & this.state.bJ;
        this.state.bJ = this.state.cy ^ this.state.bJ;
        this.state.cm = this.state.bJ ^ this.state.cm;
        this.state.bJ = this.state.Q & this.state.bJ;
        this.state.bJ = this.state.at ^ this.state.bJ;
        // Uses cE's own previous value; at one bit with cE=0, A=1, Q=1, bx=1 and bu=0 it becomes
        // 1, then 1&~1=0, then 1^0=1, then 0|1=1, and finally cm^1.
        this.state.cE = this.state.cE ^ this.state.A;
        this.state.cE = this.state.Q & ~this.state.cE;
        this.state.cE = this.state.bx ^ this.state.cE;
        this.state.cE = this.state.bu | this.state.cE;
        this.state.cE = this.state.cm ^ this.state.cE;
        // f receives the chained XOR of bs, by, aX and aE; this first update of f drives the block
        // of values built from f, v and L that follows, and f is updated a second time much later.
        this.state.by = this.state.bs ^ this.state.by;
        this.state.aX = this.state.by ^ this.state.aX;
        this.state.aE = this.state.aX ^ this.state.aE;
        this.state.f = this.state.aE ^ this.state.f;
        // aX, by and the reduced aE are all derived from aE = v | f before aE itself is cut down,
        // so these steps must keep their order. With v=0, f=1, L=1: aE=1, aX=1, by=1, aE=1&~1=0,
        // then f^0=1.
        this.state.aE = this.state.v | this.state.f;
        this.state.aX = this.state.L | this.state.aE;
        this.state.by = this.state.aE & ~this.state.v;
        this.state.aE = this.state.aE & ~this.state.L;
        this.state.aE = this.state.f ^ this.state.aE;
        // bs is reused as scratch for f & v; it no longer holds the value it contributed to by and
        // f above.
        this.state.bs = this.state.f & this.state.v;
        this.state.cm = this.state.L | this.state.bs;
        this.state.cm = this.state.by ^ this.state.cm;
        this.state.cj = this.state.cm ^ this.state.cj;
        // (L | bs) ^ bs equals L & ~bs, so by here holds L & ~bs; with L=1 and bs=0 that gives 1.
        this.state.by = this.state.L | this.state.bs;
        this.state.by = this.state.bs ^ this.state.by;
        this.state.bx = this.state.bs & ~this.state.L;
        this.state.at = this.state.L | this.state.bs;
        this.state.at = this.state.D & this.state.at;
        // (bs & ~L) ^ bs equals bs & L, so cy becomes D & ~(bs & L); with bs=1 and L=1 that is D &
        // 0 = 0.
        this.state.cy = this.state.bs & ~this.state.L;
        this.state.cy = this.state.bs ^ this.state.cy;
        this.state.cy = this.state.D & ~this.state.cy;
        // bs is overwritten a third time, now as bY & ~f, and feeds X, S, aW, bI and C through H
        // and br.
        this.state.bs = this.state.bY & ~this.state.f;
        this.state.X = this.state.bs ^ this.state.X;
        this.state.X = this.state.br | this.state.X;
        this.state.S = this.state.H & ~this.state.bs;
        this.state.S = this.state.bs ^ this.state.S;
        this.state.S = this.state.S & ~this.state.br;
        // aW is set to H & ~bs a second time because the first value was changed by the XOR with f
        // before being folded into X.
        this.state.aW = this.state.H & ~this.state.bs;
        this.state.aW = this.state.f ^ this.state.aW;
        this.state.X = this.state.aW ^ this.state.X;
        this.state.aW = this.state.H & ~this.state.bs;
        // With bs equal to bY & ~f at this point, f | bs reduces to f | bY.
        this.state.bI = this.state.f | this.state.bs;
        this.state.ao = this.state.bI & ~this.state.br;
        this.state.C = this.state.bI ^ this.state.C;
        this.state.cz = this.state.bI ^ this.state.H;
        this.state.bI = this.state.H & this.state.bI;
        this.state.bI = this.state.bs ^ this.state.bI;
        this.state.cC = this.state.bI & ~this.state.br;
        // bO is reused as H & ~f and, joined with br, cz and Z, builds cv; cv is folded with aN
        // later.
        this.state.bO = this.state.H & ~this.state.f;
        this.state.cv = this.state.br | this.state.bO;
        this.state.cv = this.state.cz ^ this.state.cv;
        this.state.cv = this.state.Z | this.state.cv;
        // cz becomes f ^ v here and is the common input for aa, ck, aX and by in the steps that
        // follow.
        this.state.cz = this.state.f ^ this.state.v;
        this.state.aa = this.state.cz & ~this.state.L;
        this.state.aa = this.state.f ^ this.state.aa;
        this.state.ck = this.state.D & ~this.state.cz;
        this.state.ck = this.state.aE ^ this.state.ck;
        this.state.ck = this.state.aG & ~this.state.ck;
        this.state.aX = this.state.cz ^ this.state.aX;
        this.state.aX = this.state.D & ~this.state.aX;
        this.state.aX = this.state.aa ^ this.state.aX;
        // aa is rebuilt from the same cz & ~L mask but XORed with v instead of f, so the two aa
        // values differ wherever f and v differ.
        this.state.aa = this.state.cz & ~this.state.L;
        this.state.aa = this.state.v ^ this.state.aa;
        this.state.aE = this.state.D & ~this.state.aa;
        this.state.aE = this.state.f ^ this.state.aE;
        this.state.aE = this.state.aG & this.state.aE;
        this.state.aE = this.state.cj ^ this.state.aE;
        this.state.aa = this.state.D & ~this.state.aa;
        this.state.aa = this.state.by ^ this.state.aa;
        this.state.aa = this.state.aG & ~this.state.aa;
        // by is finished here; aX must take br | by before by is masked with br, otherwise aX
        // would see the masked value.
        this.state.by = this.state.D & ~this.state.cz;
        this.state.by = this.state.cm ^ this.state.by;
        this.state.by = this.state.aG & this.state.by;
        this.state.by = this.state.aX ^ this.state.by;
        this.state.aX = this.state.br | this.state.by;
        this.state.by = this.state.by & this.state.br;
        // This chain ends by folding into be, and cy is then reused as aP ^ be; that cy value is
        // read again much later when the values built from bC are formed.
        this.state.bx = this.state.cz ^ this.state.bx;
        this.state.cy = this.state.bx ^ this.state.cy;
        this.state.ck = this.state.cy ^ this.state.ck;
        this.state.cy = this.state.br | this.state.ck;
        this.state.cy = this.state.aE ^ this.state.cy;
        this.state.be = this.state.cy ^ this.state.be;
        // ci is updated from ck and then gates bp, P, g, aG, F, ag and aF; all of these read the
        // new ci.
        this.state.cy = this.state.aP ^ this.state.be;
        this.state.ck = this.state.br & this.state.ck;
        this.state.ck = this.state.aE ^ this.state.ck;
        this.state.ci = this.state.ck ^ this.state.ci;
        this.state.bp = this.state.ci & this.state.bp;
        this.state.bp = this.state.bB ^ this.state.bp;
        this.state.P = this.state.bp ^ this.state.P;
        this.state.bp = this.state.ci ^ this.state.M;
        this.state.bB = this.state.M & this.state.ci;
        // g is masked by its own old value and, through cr, folded into aG before g and cr are
        // both reset to M & ~ci, so the two hold the same value when the method returns.
        this.state.g = this.state.ci & ~this.state.g;
        this.state.g = this.state.cr ^ this.state.g;
        this.state.aG = this.state.g ^ this.state.aG;
        this.state.g = this.state.M & ~this.state.ci;
        this.state.cr = this.state.M & ~this.state.ci;
        // ag uses its own old value to update F, then is reset to M & ci, which matches the bB
        // value set a few steps earlier.
        this.state.ag = this.state.ci & ~this.state.ag;
        this.state.ag = this.state.cq ^ this.state.ag;
        this.state.F = this.state.ag ^ this.state.F;
        this.state.ag = this.state.M & this.state.ci;
        // aF keeps a value here that combines its previous bits with ci, cq and bY; it is later
        // paired with aT to build several masks.
        this.state.aF = this.state.aF & ~this.state.ci;
        this.state.aF = this.state.cq ^ this.state.aF;
        this.state.aF = this.state.aF ^ this.state.bY;
        this.state.at = this.state.bx ^ this.state.at;
        this.state.aa = this.state.at ^ this.state.aa;
        this.state.aX = this.state.aa ^ this.state.aX;
        this.state.I = this.state.aX ^ this.state.I;
        this.state.bS = this.state.I & this.state.bS;
        this.state.bS = this.state.aq ^ this.state.bS;
        this.state.cf = this.state.bS ^ this.state.cf;
        this.state.cs = this.state.I & this.state.cs;
        this.state.cs = this.state.cE ^ this.state.cs;
        this.state.h = this.state.cs ^ this.state.h;
        this.state.am = this.state.I & ~this.state.am;
        this.state.am = this.state.aw ^ this.state.am;
        this.state.V = this.state.am ^ this.state.V;
        // Four fields take the same value V & F; each is then altered differently further down, am
        // with bZ, aw with cl, cs with aW and cE with N.
        this.state.am = this.state.V & this.state.F;
        this.state.aw = this.state.V & this.state.F;
        this.state.cs = this.state.V & this.state.F;
        this.state.cE = this.state.V & this.state.F;
        this.state.bJ = this.state.I & ~this.state.bJ;
        this.state.bJ = this.state.b ^ this.state.bJ;
        this.state.v = this.state.bJ ^ this.state.v;
        this.state.bJ = this.state.aG | this.state.v;
        // by is folded into bT, and the new bT then gates bk, ai, ct, aQ, ae, cp, aY, cl, aT, t,
        // bG and cB; several of those steps also read the field's value from the previous call.
        this.state.by = this.state.aa ^ this.state.by;
        this.state.bT = this.state.by ^ this.state.bT;
        this.state.bk = this.state.bk & this.state.bT;
        this.state.bk = this.state.cp ^ this.state.bk;
        this.state.ai = this.state.ai & this.state.bT;
        this.state.ai = this.state.aT ^ this.state.ai;
        this.state.ai = this.state.ai & ~this.state.c;
        this.state.ai = this.state.bk ^ this.state.ai;
        this.state.bk = this.state.bT & ~this.state.aD;
        this.state.bk = this.state.ct ^ this.state.bk;
        this.state.bk = this.state.bk | this.state.c;
        this.state.ct = this.state.bT & ~this.state.bM;
        this.state.ct = this.state.t ^ this.state.ct;
        this.state.ct = this.state.ct | this.state.c;
        this.state.aQ = this.state.bT & ~this.state.aQ;
        this.state.aQ = this.state.bM ^ this.state.aQ;
        this.state.aQ = this.state.c & this.state.aQ;
        this.state.ae = this.state.ae & this.state.bT;
        this.state.ae = this.state.O ^ this.state.ae;
        // cp is rebuilt from its own old value; the earlier read of cp into bk has to happen
        // first, because after this step cp holds the new value.
        this.state.cp = this.state.bT | this.state.cp;
        this.state.cp = this.state.aD ^ this.state.cp;
        this.state.bk = this.state.cp ^ this.state.bk;
        this.state.aQ = this.state.cp ^ this.state.aQ;
        this.state.aY = this.state.aY ^ this.state.bT;
        this.state.ct = this.state.aY ^ this.state.ct;
        this.state.cl = this.state.bT & this.state.cl;
        this.state.cl = this.state.aT ^ this.state.cl;
        this.state.cl = this.state.cl | this.state.c;
        this.state.cl = this.state.ae ^ this.state.cl;
        this.state.ae = this.state.t & ~this.state.bT;
        this.state.ae = this.state.c | this.state.ae;
        this.state.aT = this.state.bT & ~this.state.aT;
        this.state.aT = this.state.aR ^ this.state.aT;
        this.state.ae = this.state.aT ^ this.state.ae;
        this.state.aT = this.state.bT & ~this.state.y;
        this.state.aT = this.state.au ^ this.state.aT;
        this.state.aT = this.state.aT & ~this.state.c;
        // t is XORed with bT only after its old value has been read into ct and ae above, so
        // moving this step up would change both.
        this.state.t = this.state.t ^ this.state.bT;
        this.state.aT = this.state.t ^ this.state.aT;
        this.state.bG = this.state.bT & ~this.state.bG;
        this.state.bG = this.state.cc ^ this.state.bG;
        this.state.bG = this.state.c | this.state.bG;
        this.state.cB = this.state.bT & this.state.cB;
        this.state.cB = this.state.cD ^ this.state.cB;
        this.state.bG = this.state.cB ^ this.state.bG;
        this.state.cB = this.state.H & ~this.state.f;
        this.state.cD = this.state.H & ~this.state.f;
        this.state.cD = this.state.bs ^ this.state.cD;
        this.state.cD = this.state.cD & ~this.state.br;
        this.state.cc = this.state.bY | this.state.f;
        // H & ~cc is computed three times into t, au and bs because each copy is transformed
        // differently; with cc = bY | f, (H & ~cc) ^ cc reduces to H | bY | f.
        this.state.t = this.state.H & ~this.state.cc;
        this.state.au = this.state.H & ~this.state.cc;
        this.state.au = this.state.bs ^ this.state.au;
        this.state.bs = this.state.H & ~this.state.cc;
        this.state.bs = this.state.cc ^ this.state.bs;
        // cc and aR are reused as bY & f and f & ~bY; aR then drives cD, X, bO and aN.
        this.state.cc = this.state.bY & this.state.f;
        this.state.aR = this.state.f & ~this.state.bY;
        this.state.cD = this.state.aR ^ this.state.cD;
        this.state.cD = this.state.Z | this.state.cD;
        this.state.cD = this.state.X ^ this.state.cD;
        this.state.X = this.state.H & ~this.state.aR;
        this.state.X = this.state.aR ^ this.state.X;
        this.state.X = this.state.br & ~this.state.X;
        this.state.X = this.state.bO ^ this.state.X;
        this.state.X = this.state.Z | this.state.X;
        // Since aR is f & ~bY, f & ~aR reduces to f & bY; with f=1, bY=1 this is 1.
        this.state.bO = this.state.f & ~this.state.aR;
        this.state.aY = this.state.br | this.state.bO;
        this.state.aN = this.state.bO ^ this.state.aN;
        this.state.cv = this.state.aN ^ this.state.cv;
        // (H & aR) ^ aR equals aR & ~H, so aN briefly holds aR & ~H before it is folded into cv
        // and reused.
        this.state.aN = this.state.H & this.state.aR;
        this.state.aN = this.state.aR ^ this.state.aN;
        this.state.cp = this.state.aN & this.state.br;
        this.state.cp = this.state.bO ^ this.state.cp;
        this.state.cp = this.state.Z | this.state.cp;
        this.state.ao = this.state.aN ^ this.state.ao;
        this.state.ao = this.state.Z | this.state.ao;
        this.state.bO = this.state.br | this.state.aN;
        this.state.bO = this.state.bI ^ this.state.bO;
        this.state.cp = this.state.bO ^ this.state.cp;
        this.state.aY = this.state.aN ^ this.state.aY;
        this.state.aY = this.state.aY & ~this.state.Z;
        // aN is set to bY ^ f, reading bY as left by the previous call; nothing reassigns aN again
        // until the final step, which reads this value.
        this.state.aN = this.state.bY ^ this.state.f;
        this.state.aW = this.state.aN ^ this.state.aW;
        this.state.aW = this.state.aW & ~this.state.br;
        this.state.aW = this.state.bs ^ this.state.aW;
        this.state.aY = this.state.aW ^ this.state.aY;
        this.state.aY = this.state.bt & ~this.state.aY;
        this.state.aY = this.state.cp ^ this.state.aY;
        this.state.bF = this.state.aY ^ this.state.bF;
        this.state.aY = this.state.A & this.state.bF;
        this.state.aY = this.state.aY & ~this.state.I;
        this.state.aY = this.state.bb | this.state.aY;
        // cp, aW and bs are reused as k ^ bF, A & cp and cp ^ A; all three read the bF just
        // computed.
        this.state.cp = this.state.k ^ this.state.bF;
        this.state.aW = this.state.A & this.state.cp;
        this.state.bs = this.state.cp ^ this.state.A;
        this.state.bO = this.state.k & ~this.state.bF;
        this.state.bI = this.state.A & this.state.bO;
        this.state.bI = this.state.k ^ this.state.bI;
        this.state.aD = this.state.bI | this.state.I;
        this.state.aD = this.state.k ^ this.state.aD;
        this.state.aD = this.state.bb | this.state.aD;
        this.state.bM = this.state.A & this.state.bO;
        this.state.by = this.state.I & ~this.state.bM;
        this.state.by = this.state.k ^ this.state.by;
        this.state.aa = this.state.I & ~this.state.bM;
        this.state.aa = this.state.cp ^ this.state.aa;
        this.state.bM = this.state.I & this.state.bM;
        this.state.bM = this.state.A ^ this.state.bM;
        this.state.bM = this.state.bM & ~this.state.bb;
        this.state.bM = this.state.aa ^ this.state.bM;
        this.state.aa = this.state.A & ~this.state.bO;
        this.state.aa = this.state.bF ^ this.state.aa;
        // (A & ~bF) ^ bF equals A | bF, so b holds A | bF before being masked by I.
        this.state.b = this.state.A & ~this.state.bF;
        this.state.b = this.state.bF ^ this.state.b;
        this.state.bS = this.state.b & ~this.state.I;
        this.state.bS = this.state.A ^ this.state.bS;
        this.state.bS = this.state.bb | this.state.bS;
        this.state.b = this.state.b & ~this.state.I;
        // L is updated here; the following values from h and L read the new L. L & ~(h & L)
        // reduces to L & ~h, so aq and aX match, and (h | L) & ~L reduces to h & ~L, so bx and cq
        // match.
        this.state.ct = this.state.bF & ~this.state.ct;
        this.state.ct = this.state.aQ ^ this.state.ct;
        this.state.L = this.state.ct ^ this.state.L;
        this.state.ct = this.state.h ^ this.state.L;
        this.state.aQ = this.state.h & this.state.L;
        this.state.aq = this.state.L & ~this.state.aQ;
        this.state.aX = this.state.L & ~this.state.h;
        this.state.at = this.state.h | this.state.L;
        this.state.bx = this.state.at & ~this.state.L;
        this.state.cq = this.state.h & ~this.state.L;
        // cl is masked by its own old value and folded into aL, after which cl is reused for a
        // chain built from bF, k, A and I.
        this.state.cl = this.state.bF & ~this.state.cl;
        this.state.cl = this.state.bk ^ this.state.cl;
        this.state.aL = this.state.cl ^ this.state.aL;
        this.state.cl = this.state.bF & this.state.k;
        this.state.cl = this.state.A & this.state.cl;
        this.state.cl = this.state.bO ^ this.state.cl;
        this.state.cl = this.state.I & this.state.cl;
        this.state.bk = this.state.k | this.state.bF;
        this.state.ck = this.state.A & ~this.state.bk;
        this.state.ck = this.state.bO ^ this.state.ck;
        this.state.ck = this.state.ck & ~this.state.I;
        this.state.bO = this.state.bk ^ this.state.A;
        this.state.cl = this.state.bO ^ this.state.cl;
        this.state.aD = this.state.cl ^ this.state.aD;
        this.state.aW = this.state.bk ^ this.state.aW;
        this.state.aW = this.state.aW | this.state.I;
        this.state.aW = this.state.bI ^ this.state.aW;
        // ai is masked by its own old value and folded into ap; ai is then reused as I & ~(A &
        // ~bF).
        this.state.ai = this.state.bF & ~this.state.ai;
        this.state.ai = this.state.bG ^ this.state.ai;
        this.state.ap = this.state.ai ^ this.state.ap;
        // This chain ends by folding into bE; bE later masks many of the values built from l, P
        // and bi.
        this.state.ai = this.state.A & ~this.state.bF;
        this.state.ai = this.state.I & ~this.state.ai;
        this.state.bG = this.state.A & this.state.bF;
        this.state.bG = this.state.cp ^ this.state.bG;
        this.state.bG = this.state.bG | this.state.I;
        this.state.bG = this.state.k ^ this.state.bG;
        this.state.bG = this.state.bG & ~this.state.bb;
        this.state.bG = this.state.aW ^ this.state.bG;
        this.state.bG = this.state.c & ~this.state.bG;
        this.state.bG = this.state.aD ^ this.state.bG;
        this.state.bE = this.state.bG ^ this.state.bE;
        this.state.aT = this.state.bF & ~this.state.aT;
        this.state.aT = this.state.ae ^ this.state.aT;
        this.state.p = this.state.aT ^ this.state.p;
        this.state.aT = this.state.bF & ~this.state.k;
        this.state.ae = this.state.bF & ~this.state.aT;
        this.state.ae = this.state.I & ~this.state.ae;
        this.state.ae = this.state.bb | this.state.ae;
        this.state.ae = this.state.by ^ this.state.ae;
        this.state.ae = this.state.c & ~this.state.ae;
        // b is finished and folded into N; the new N then combines with F, V, h, aL and p in the
        // long block below.
        this.state.b = this.state.aT ^ this.state.b;
        this.state.b = this.state.bb | this.state.b;
        this.state.b = this.state.ck ^ this.state.b;
        this.state.b = this.state.c & this.state.b;
        this.state.b = this.state.bM ^ this.state.b;
        this.state.N = this.state.b ^ this.state.N;
        // b is reused as N & F. bM and ck both start from V & b, and bM is then masked by aL.
        this.state.b = this.state.N & this.state.F;
        this.state.bM = this.state.V & this.state.b;
        this.state.bM = this.state.N ^ this.state.bM;
        this.state.bM = this.state.aL & ~this.state.bM;
        this.state.ck = this.state.V & this.state.b;
        this.state.by = this.state.V & ~this.state.N;
        this.state.by = this.state.F ^ this.state.by;
        this.state.by = this.state.by | this.state.aL;
        // h & ~(N & h) equals h & ~N, the same value b is given a little later.
        this.state.bG = this.state.N & this.state.h;
        this.state.aD = this.state.h & ~this.state.bG;
        this.state.cE = this.state.N ^ this.state.cE;
        this.state.aW = this.state.V & ~this.state.N;
        this.state.cp = this.state.N & ~this.state.h;
        // cl becomes F ^ N here and is the shared input for bO, aE, cz, cm, aw and cj, each of
        // which is then shaped with V and aL.
        this.state.cl = this.state.F ^ this.state.N;
        this.state.bO = this.state.V & ~this.state.cl;
        this.state.bO = this.state.F ^ this.state.bO;
        this.state.bO = this.state.aL & this.state.bO;
        this.state.bO = this.state.N ^ this.state.bO;
        this.state.aE = this.state.V & ~this.state.cl;
        this.state.aE = this.state.b ^ this.state.aE;
        this.state.aE = this.state.aE & ~this.state.aL;
        this.state.cz = this.state.V & this.state.cl;
        this.state.cm = this.state.V & this.state.cl;
        this.state.aw = this.state.cl ^ this.state.aw;
        this.state.aw = this.state.aw & ~this.state.aL;
        this.state.cj = this.state.V & ~this.state.cl;
        this.state.cu = this.state.N & this.state.p;
        // cA starts as F | N and later takes V & ~cA; the same F | N value reappears in aW once aW
        // is ORed with N.
        this.state.cA = this.state.F | this.state.N;
        this.state.aW = this.state.cA ^ this.state.aW;
        this.state.bh = this.state.aW | this.state.aL;
        this.state.bh = this.state.cm ^ this.state.bh;
        this.state.bM = this.state.aW ^ this.state.bM;
        this.state.cA = this.state.V & ~this.state.cA;
        this.state.cA = this.state.b ^ this.state.cA;
        this.state.aw = this.state.cA ^ this.state.aw;
        this.state.cA = this.state.aL & this.state.cA;
        this.state.b = this.state.h & ~this.state.N;
        this.state.aW = this.state.F & ~this.state.N;
        this.state.cz = this.state.aW ^ this.state.cz;
        this.state.by = this.state.cz ^ this.state.by;
        this.state.cz = this.state.aW | this.state.aL;
        this.state.cw = this.state.V & ~this.state.aW;
        this.state.cs = this.state.aW ^ this.state.cs;
        this.state.aV = this.state.cs & ~this.state.aL;
        this.state.aV = this.state.cE ^ this.state.aV;
        this.state.cs = this.state.cs & ~this.state.aL;
        this.state.cs = this.state.F ^ this.state.cs;
        // aW holds F & ~N at this point, so aW | N reduces to F | N.
        this.state.aW = this.state.aW | this.state.N;
        this.state.ch = this.state.V & this.state.aW;
        this.state.ch = this.state.ch & ~this.state.aL;
        this.state.cj = this.state.aW ^ this.state.cj;
        this.state.cj = this.state.aL & this.state.cj;
        this.state.cj = this.state.cm ^ this.state.cj;
        this.state.cm = this.state.V & this.state.aW;
        this.state.cm = this.state.aW ^ this.state.cm;
        this.state.cm = this.state.cm & ~this.state.aL;
        this.state.cm = this.state.cE ^ this.state.cm;
        // (N | h) & ~h reduces to N & ~h, matching cp set earlier in this block.
        this.state.cE = this.state.N | this.state.h;
        this.state.aW = this.state.cE & ~this.state.h;
        this.state.bj = this.state.p | this.state.aW;
        // bZ is set to N & ~F and feeds ck, cw and am; it is then reused as N ^ h at the end of
        // this block.
        this.state.bZ = this.state.N & ~this.state.F;
        this.state.ck = this.state.bZ ^ this.state.ck;
        this.state.cA = this.state.ck ^ this.state.cA;
        this.state.ck = this.state.ck & ~this.state.aL;
        this.state.ck = this.state.N ^ this.state.ck;
        this.state.cw = this.state.bZ ^ this.state.cw;
        this.state.cz = this.state.cw ^ this.state.cz;
        this.state.cw = this.state.V & this.state.bZ;
        this.state.cw = this.state.cl ^ this.state.cw;
        this.state.ch = this.state.cw ^ this.state.ch;
        this.state.am = this.state.bZ ^ this.state.am;
        this.state.cw = this.state.am & ~this.state.aL;
        this.state.cw = this.state.bZ ^ this.state.cw;
        this.state.am = this.state.am & ~this.state.aL;
        this.state.am = this.state.V ^ this.state.am;
        this.state.bZ = this.state.N ^ this.state.h;
        // ae is finished here and XORed with H; from this point it is read with Z and f to build
        // many masks.
        this.state.cl = this.state.A & this.state.aT;
        this.state.ai = this.state.cl ^ this.state.ai;
        this.state.ai = this.state.ai & ~this.state.bb;
        this.state.cl = this.state.I & ~this.state.aT;
        this.state.cl = this.state.bs ^ this.state.cl;
        this.state.ai = this.state.cl ^ this.state.ai;
        this.state.ae = this.state.ai ^ this.state.ae;
        this.state.ae = this.state.ae ^ this.state.H;
        // This chain ends by folding into T; bS and aY then both take h & T, and bx is masked with
        // T.
        this.state.aT = this.state.A & ~this.state.aT;
        this.state.aT = this.state.bk ^ this.state.aT;
        this.state.bk = this.state.I & ~this.state.aT;
        this.state.bk = this.state.aa ^ this.state.bk;
        this.state.bS = this.state.bk ^ this.state.bS;
        this.state.bS = this.state.c & ~this.state.bS;
        this.state.aT = this.state.I & this.state.aT;
        this.state.aT = this.state.bI ^ this.state.aT;
        this.state.aY = this.state.aT ^ this.state.aY;
        this.state.bS = this.state.aY ^ this.state.bS;
        this.state.T = this.state.bS ^ this.state.T;
        this.state.bS = this.state.h & this.state.T;
        this.state.aY = this.state.h & this.state.T;
        this.state.bx = this.state.T & ~this.state.bx;
        // t, cB and S pull in the aN value set earlier; this run of steps ends by folding S into
        // u.
        this.state.t = this.state.aN ^ this.state.t;
        this.state.cC = this.state.t ^ this.state.cC;
        this.state.cB = this.state.aN ^ this.state.cB;
        this.state.S = this.state.cB ^ this.state.S;
        this.state.X = this.state.S ^ this.state.X;
        this.state.S = this.state.H & ~this.state.aN;
        this.state.S = this.state.bY ^ this.state.S;
        this.state.S = this.state.S & ~this.state.Z;
        this.state.S = this.state.au ^ this.state.S;
        this.state.S = this.state.bt & ~this.state.S;
        this.state.S = this.state.X ^ this.state.S;
        this.state.u = this.state.S ^ this.state.u;
        // (e | u) & ~e reduces to u & ~e; with e=0 and u=1 this gives 1. The next four fields then
        // all take K | S.
        this.state.S = this.state.e | this.state.u;
        this.state.S = this.state.S & ~this.state.e;
        this.state.X = this.state.K | this.state.S;
        this.state.X = this.state.e ^ this.state.X;
        this.state.au = this.state.K | this.state.S;
        this.state.bY = this.state.K | this.state.S;
        this.state.cB = this.state.K | this.state.S;
        this.state.t = this.state.e & ~this.state.u;
        this.state.t = this.state.t & ~this.state.K;
        this.state.t = this.state.S ^ this.state.t;
        this.state.t = this.state.bK & ~this.state.t;
        // e & ~(u & e) reduces to e & ~u, so aT and S now hold the two one-sided differences of u
        // and e.
        this.state.S = this.state.u & this.state.e;
        this.state.aT = this.state.e & ~this.state.S;
        this.state.bI = this.state.K | this.state.aT;
        this.state.bI = this.state.S ^ this.state.bI;
        this.state.S = this.state.u & ~this.state.e;
        this.state.au = this.state.S ^ this.state.au;
        this.state.au = this.state.bK & ~this.state.au;
        this.state.bk = this.state.S & ~this.state.K;
        this.state.bk = this.state.bK & ~this.state.bk;
        this.state.S = this.state.S & ~this.state.K;
        this.state.S = this.state.aT ^ this.state.S;
        this.state.au = this.state.S ^ this.state.au;
        this.state.bk = this.state.S ^ this.state.bk;
        this.state.S = this.state.bK & this.state.u;
        // aT is reused as u ^ e; bY and X are then built from it with bK, K and m.
        this.state.aT = this.state.u ^ this.state.e;
        this.state.bY = this.state.aT ^ this.state.bY;
        this.state.S = this.state.bY ^ this.state.S;
        this.state.bY = this.state.bK & this.state.aT;
        this.state.bY = this.state.X ^ this.state.bY;
        this.state.bY = this.state.bY & this.state.m;
        this.state.X = this.state.K | this.state.aT;
        this.state.X = this.state.u ^ this.state.X;
        this.state.t = this.state.X ^ this.state.t;
        this.state.bY = this.state.t ^ this.state.bY;
        // t must take bu & ~bY before bY is masked to bY & ~bu, because the next step overwrites
        // bY.
        this.state.t = this.state.bu & ~this.state.bY;
        this.state.bY = this.state.bY & ~this.state.bu;
        this.state.X = this.state.K | this.state.aT;
        this.state.X = this.state.e ^ this.state.X;
        // aa is built from cB, bK and m and folded with t into al; al then gates eight values
        // below.
        this.state.aa = this.state.bK & ~this.state.X;
        this.state.aa = this.state.cB ^ this.state.aa;
        this.state.aa = this.state.m & this.state.aa;
        this.state.aa = this.state.au ^ this.state.aa;
        this.state.t = this.state.aa ^ this.state.t;
        this.state.al = this.state.t ^ this.state.al;
        // cw, bM, aV, cs, aE, bh, cA and am each take al combined with their current value and
        // then another field, so all eight read the new al.
        this.state.cw = this.state.al & this.state.cw;
        this.state.cw = this.state.ck ^ this.state.cw;
        this.state.bM = this.state.al & this.state.bM;
        this.state.bM = this.state.cz ^ this.state.bM;
        this.state.aV = this.state.al & ~this.state.aV;
        this.state.aV = this.state.cm ^ this.state.aV;
        this.state.cs = this.state.al & ~this.state.cs;
        this.state.cs = this.state.ch ^ this.state.cs;
        this.state.aE = this.state.al & ~this.state.aE;
        this.state.aE = this.state.aw ^ this.state.aE;
        this.state.bh = this.state.al & this.state.bh;
        this.state.bh = this.state.cj ^ this.state.bh;
        this.state.cA = this.state.al & ~this.state.cA;
        this.state.cA = this.state.by ^ this.state.cA;
        this.state.am = this.state.al & this.state.am;
        this.state.am = this.state.bO ^ this.state.am;
        // bY is folded with aa into ab; ab later masks several values built from D.
        this.state.bY = this.state.aa ^ this.state.bY;
        this.state.ab = this.state.bY ^ this.state.ab;
        // X and aT are finished with bK, m and bu, then bk is folded into l; the new l then
        // combines with P.
        this.state.X = this.state.bK & ~this.state.X;
        this.state.X = this.state.e ^ this.state.X;
        this.state.X = this.state.m & ~this.state.X;
        this.state.X = this.state.S ^ this.state.X;
        this.state.aT = this.state.bK & this.state.aT;
        this.state.aT = this.state.bI ^ this.state.aT;
        this.state.aT = this.state.m & this.state.aT;
        this.state.aT = this.state.bk ^ this.state.aT;
        this.state.bk = this.state.bu & ~this.state.aT;
        this.state.bk = this.state.X ^ this.state.bk;
        this.state.l = this.state.bk ^ this.state.l;
        // bk, bI, S and bY are built from l and P, and S and bY are further masked with bE; S
        // keeps this value until it is masked by bn and folded with ay.
        this.state.bk = this.state.l & ~this.state.P;
        this.state.bk = this.state.P ^ this.state.bk;
        this.state.bI = this.state.l & this.state.P;
        this.state.S = this.state.l & this.state.P;
        this.state.S = this.state.P ^ this.state.S;
        this.state.bY = this.state.S & ~this.state.bE;
        this.state.bY = this.state.bI ^ this.state.bY;
        this.state.S = this.state.S & ~this.state.bE;
        this.state.bI = this.state.l & ~this.state.P;
        // aT is finished and XORed with bt, then paired with aF: X = aT & ~aF, and aa = X | aF
        // reduces to aT | aF, the same as bO.
        this.state.aT = this.state.aT & ~this.state.bu;
        this.state.aT = this.state.X ^ this.state.aT;
        this.state.aT = this.state.aT ^ this.state.bt;
        this.state.X = this.state.aT & ~this.state.aF;
        this.state.aa = this.state.X | this.state.aF;
        this.state.bO = this.state.aT | this.state.aF;
        // by and cj both take ap | bO and are then changed in different ways.
        this.state.by = this.state.ap | this.state.bO;
        this.state.cj = this.state.ap | this.state.bO;
        this.state.aw = this.state.aT ^ this.state.aF;
        this.state.ch = this.state.aF & this.state.aT;
        this.state.cm = this.state.aF & ~this.state.aT;
        this.state.cj = this.state.cm ^ this.state.cj;
        this.state.cz = this.state.aF & ~this.state.cm;
        // This chain ends by folding into bC; the new bC then gates a long series of values built
        // with E, M, K and cF.
        this.state.ck = this.state.H & this.state.aN;
        this.state.ck = this.state.cc ^ this.state.ck;
        this.state.bv = this.state.ck ^ this.state.bv;
        this.state.bv = this.state.bv & ~this.state.Z;
        this.state.bv = this.state.cC ^ this.state.bv;
        this.state.bv = this.state.bt & this.state.bv;
        this.state.bv = this.state.cD ^ this.state.bv;
        this.state.bC = this.state.bv ^ this.state.bC;
        this.state.bv = this.state.a ^ this.state.bC;
        this.state.cD = this.state.K | this.state.bC;
        this.state.cC = this.state.bC & ~this.state.W;
        this.state.cC = this.state.bL ^ this.state.cC;
        this.state.cC = this.state.E | this.state.cC;
        this.state.ck = this.state.ba & ~this.state.bC;
        this.state.ck = this.state.cF ^ this.state.ck;
        this.state.ck = this.state.E | this.state.ck;
        this.state.ca = this.state.bC & ~this.state.ca;
        this.state.ca = this.state.d ^ this.state.ca;
        this.state.cC = this.state.ca ^ this.state.cC;
        this.state.ca = this.state.bC & this.state.o;
        this.state.ca = this.state.s ^ this.state.ca;
        this.state.ca = this.state.E | this.state.ca;
        this.state.ca = this.state.bv ^ this.state.ca;
        this.state.bL = this.state.bC & ~this.state.bL;
        this.state.bL = this.state.W ^ this.state.bL;
        this.state.bL = this.state.E | this.state.bL;
        // (bC & ba) ^ ba equals ba & ~bC, so W briefly holds ba & ~bC before W is reused as bC &
        // ~aP.
        this.state.W = this.state.bC & this.state.ba;
        this.state.W = this.state.ba ^ this.state.W;
        this.state.bv = this.state.W & ~this.state.E;
        this.state.bv = this.state.W ^ this.state.bv;
        this.state.bv = this.state.bv | this.state.M;
        this.state.W = this.state.bC & ~this.state.aP;
        this.state.s = this.state.be & this.state.W;
        this.state.d = this.state.W ^ this.state.be;
        this.state.d = this.state.d & this.state.K;
        this.state.d = this.state.d & ~this.state.cF;
        this.state.cc = this.state.W & this.state.K;
        // cg is masked by its own old value, and through r and bv the result is folded into bi.
        this.state.cg = this.state.bC & ~this.state.cg;
        this.state.cg = this.state.bH ^ this.state.cg;
        this.state.r = this.state.cg ^ this.state.r;
        this.state.bv = this.state.r ^ this.state.bv;
        this.state.bi = this.state.bv ^ this.state.bi;
        // bv is reused as P ^ bi, and r, cg and bH are built from it together with l and bE.
        this.state.bv = this.state.P ^ this.state.bi;
        this.state.r = this.state.bv ^ this.state.l;
        this.state.r = this.state.r | this.state.bE;
        this.state.cg = this.state.l & ~this.state.bv;
        this.state.bH = this.state.l & ~this.state.bv;
        this.state.bH = this.state.bv ^ this.state.bH;
        this.state.bH = this.state.bH | this.state.bE;
        // t becomes bi & ~P, so bi & ~t reduces to bi & P, the starting value for au.
        this.state.t = this.state.bi & ~this.state.P;
        this.state.bI = this.state.t ^ this.state.bI;
        this.state.bI = this.state.bE & this.state.bI;
        this.state.bI = this.state.bk ^ this.state.bI;
        this.state.au = this.state.bi & ~this.state.t;
        this.state.au = this.state.l & ~this.state.au;
        this.state.au = this.state.t ^ this.state.au;
        this.state.au = this.state.au | this.state.bE;
        this.state.cB = this.state.l & this.state.t;
        this.state.cB = this.state.cB & ~this.state.bE;
        this.state.ai = this.state.t & ~this.state.bE;
        this.state.ai = this.state.l ^ this.state.ai;
        this.state.cl = this.state.t ^ this.state.l;
        this.state.bs = this.state.cl | this.state.bE;
        this.state.bs = this.state.bk ^ this.state.bs;
        this.state.bk = this.state.l & ~this.state.t;
        this.state.bk = this.state.bv ^ this.state.bk;
        this.state.bv = this.state.bk | this.state.bE;
        this.state.bk = this.state.bk ^ this.state.bE;
        // i becomes P & ~bi, and from it cg, aH, cx, cl, ce and t are built; ce and t are then
        // masked by bn and cf further down.
        this.state.i = this.state.P & ~this.state.bi;
        this.state.cg = this.state.i ^ this.state.cg;
        this.state.S = this.state.cg ^ this.state.S;
        this.state.cg = this.state.bi | this.state.i;
        this.state.aH = this.state.l & this.state.cg;
        this.state.aH = this.state.i ^ this.state.aH;
        this.state.cx = this.state.bE & this.state.cg;
        this.state.cx = this.state.cl ^ this.state.cx;
        this.state.cl = this.state.l & this.state.cg;
        this.state.cl = this.state.t ^ this.state.cl;
        this.state.cl = this.state.cl ^ this.state.bE;
        this.state.ce = this.state.l & this.state.cg;
        this.state.ce = this.state.bi ^ this.state.ce;
        this.state.ce = this.state.ce | this.state.bE;
        this.state.i = this.state.l & this.state.i;
        this.state.i = this.state.t ^ this.state.i;
        this.state.ce = this.state.i ^ this.state.ce;
        this.state.i = this.state.l & this.state.bi;
        this.state.au = this.state.i ^ this.state.au;
        this.state.i = this.state.l & this.state.bi;
        this.state.t = this.state.P & this.state.bi;
        this.state.i = this.state.t ^ this.state.i;
        this.state.bH = this.state.i ^ this.state.bH;
        this.state.t = this.state.t ^ this.state.l;
        this.state.bv = this.state.t ^ this.state.bv;
        this.state.t = this.state.bi | this.state.P;
        this.state.t = this.state.l & ~this.state.t;
        this.state.t = this.state.cg ^ this.state.t;
        this.state.t = this.state.t & ~this.state.bE;
        this.state.t = this.state.aH ^ this.state.t;
        this.state.aS = this.state.bC & ~this.state.aS;
        this.state.aS = this.state.aU ^ this.state.aS;
        this.state.aS = this.state.aS & ~this.state.E;
        // aU and cc are rebuilt from aP and bC; cc is completed only after the later chain through
        // cg.
        this.state.aU = this.state.aP ^ this.state.bC;
        this.state.cc = this.state.aU ^ this.state.cc;
        this.state.cc = this.state.cF | this.state.cc;
        this.state.aH = this.state.be & this.state.bC;
        this.state.cg = this.state.aP & this.state.bC;
        this.state.aH = this.state.cg ^ this.state.aH;
        this.state.aH = this.state.K | this.state.aH;
        // be & ~cg is computed three times into i, bX and bD because each copy is then transformed
        // differently.
        this.state.i = this.state.be & ~this.state.cg;
        this.state.i = this.state.cg ^ this.state.i;
        this.state.i = this.state.i & ~this.state.cF;
        this.state.bX = this.state.be & ~this.state.cg;
        this.state.bX = this.state.W ^ this.state.bX;
        this.state.bX = this.state.bX & ~this.state.K;
        this.state.bD = this.state.be & ~this.state.cg;
        this.state.bD = this.state.bC ^ this.state.bD;
        this.state.bX = this.state.bD ^ this.state.bX;
        this.state.d = this.state.bX ^ this.state.d;
        this.state.d = this.state.bK | this.state.d;
        this.state.bX = this.state.be & this.state.cg;
        this.state.bX = this.state.W ^ this.state.bX;
        this.state.bX = this.state.bX & ~this.state.K;
        this.state.bD = this.state.bC & ~this.state.cg;
        this.state.bD = this.state.be & ~this.state.bD;
        this.state.bU = this.state.be & this.state.cg;
        this.state.bU = this.state.K | this.state.bU;
        this.state.bU = this.state.aU ^ this.state.bU;
        this.state.i = this.state.bU ^ this.state.i;
        this.state.d = this.state.i ^ this.state.d;
        // d is folded into bn, and the new bn then gates most values up to the update of bb.
        this.state.bn = this.state.d ^ this.state.bn;
        this.state.aa = this.state.bn & this.state.aa;
        this.state.aa = this.state.cm ^ this.state.aa;
        this.state.aa = this.state.ap | this.state.aa;
        this.state.d = this.state.bn & ~this.state.cm;
        this.state.d = this.state.cm ^ this.state.d;
        this.state.i = this.state.ap | this.state.d;
        this.state.bU = this.state.bn & ~this.state.cm;
        this.state.aU = this.state.bn & this.state.cm;
        this.state.aU = this.state.aF ^ this.state.aU;
        this.state.au = this.state.bn & this.state.au;
        this.state.au = this.state.bv ^ this.state.au;
        this.state.bv = this.state.bn & this.state.aT;
        this.state.bv = this.state.aw ^ this.state.bv;
        this.state.bQ = this.state.ap | this.state.bv;
        this.state.bw = this.state.ap | this.state.bv;
        this.state.an = this.state.bn & this.state.aw;
        this.state.by = this.state.an ^ this.state.by;
        this.state.an = this.state.bn & this.state.X;
        this.state.bN = this.state.bn & this.state.aT;
        this.state.bN = this.state.bN & ~this.state.ap;
        this.state.bN = this.state.aU ^ this.state.bN;
        this.state.r = this.state.bn & ~this.state.r;
        this.state.r = this.state.ai ^ this.state.r;
        this.state.r = this.state.cf & this.state.r;
        // X is XORed with bn only after an earlier step read X for an, so that step has to come
        // first.
        this.state.X = this.state.X ^ this.state.bn;
        this.state.X = this.state.ap | this.state.X;
        this.state.X = this.state.d ^ this.state.X;
        this.state.d = this.state.bn & this.state.cm;
        this.state.d = this.state.cm ^ this.state.d;
        this.state.d = this.state.d & ~this.state.ap;
        this.state.ai = this.state.ap & ~this.state.bn;
        this.state.cm = this.state.bn & this.state.cm;
        this.state.cm = this.state.aT ^ this.state.cm;
        this.state.cm = this.state.ap | this.state.cm;
        this.state.aU = this.state.bn & ~this.state.aT;
        this.state.aU = this.state.aF ^ this.state.aU;
        this.state.aM = this.state.aU & this.state.ap;
        this.state.aM = this.state.bv ^ this.state.aM;
        this.state.bw = this.state.aU ^ this.state.bw;
        this.state.ch = this.state.bn & this.state.ch;
        this.state.ch = this.state.bO ^ this.state.ch;
        this.state.bQ = this.state.ch ^ this.state.bQ;
        this.state.ch = this.state.bn & ~this.state.aF;
        this.state.ch = this.state.aT ^ this.state.ch;
        this.state.cm = this.state.ch ^ this.state.cm;
        this.state.ce = this.state.bn & ~this.state.ce;
        this.state.ce = this.state.t ^ this.state.ce;
        this.state.ch = this.state.bn & ~this.state.aT;
        this.state.ch = this.state.bO ^ this.state.ch;
        this.state.cB = this.state.bn & ~this.state.cB;
        this.state.cB = this.state.bk ^ this.state.cB;
        this.state.r = this.state.cB ^ this.state.r;
        this.state.o = this.state.r ^ this.state.o;
        this.state.r = this.state.bn & ~this.state.aw;
        this.state.r = this.state.cz ^ this.state.r;
        this.state.r = this.state.ap | this.state.r;
        this.state.r = this.state.ch ^ this.state.r;
        this.state.ch = this.state.bn & this.state.aT;
        this.state.ch = this.state.aT ^ this.state.ch;
        this.state.i = this.state.ch ^ this.state.i;
        // cl is ORed with bn and XORed with t, then masked by cf and folded into bs before bs is
        // XORed with K.
        this.state.cl = this.state.cl | this.state.bn;
        this.state.cl = this.state.t ^ this.state.cl;
        this.state.bH = this.state.bn & ~this.state.bH;
        this.state.bH = this.state.bI ^ this.state.bH;
        this.state.bH = this.state.bH & this.state.cf;
        this.state.bH = this.state.au ^ this.state.bH;
        // bH is finished with bI, cf and au and folded into bb; bb keeps that value until the next
        // call.
        this.state.bb = this.state.bH ^ this.state.bb;
        this.state.S = this.state.bn & this.state.S;
        this.state.S = this.state.bY ^ this.state.S;
        this.state.S = this.state.cf & ~this.state.S;
        this.state.S = this.state.ce ^ this.state.S;
        // S is folded with ay, and ce takes its complement; neither is reassigned afterwards, so
        // ce always equals ~S on return.
        this.state.S = this.state.S ^ this.state.ay;
        this.state.ce = ~this.state.S;
        this.state.bs = this.state.bn & ~this.state.bs;
        this.state.bs = this.state.cx ^ this.state.bs;
        this.state.bs = this.state.cf & ~this.state.bs;
        this.state.bs = this.state.cl ^ this.state.bs;
        // bs is XORed with K, and cl takes its complement; nothing later reassigns either, so cl
        // equals ~bs on return.
        this.state.bs = this.state.bs ^ this.state.K;
        this.state.cl = ~this.state.bs;
        this.state.aw = this.state.aw ^ this.state.bn;
        this.state.aa = this.state.aw ^ this.state.aa;
        // bR is masked by its own old value; the chain through bL, a and ck ends by folding into
        // Z.
        this.state.bR = this.state.bC & this.state.bR;
        this.state.bR = this.state.cF ^ this.state.bR;
        this.state.bL = this.state.bR ^ this.state.bL;
        this.state.bL = this.state.M | this.state.bL;
        this.state.bR = this.state.be & this.state.bC;
        this.state.bR = this.state.bC ^ this.state.bR;
        this.state.bR = this.state.bR & ~this.state.K;
        this.state.bR = this.state.aP ^ this.state.bR;
        this.state.bR = this.state.cF | this.state.bR;
        this.state.aw = this.state.be & ~this.state.bC;
        this.state.aw = this.state.aw & ~this.state.K;
        this.state.a = this.state.bC & ~this.state.a;
        this.state.a = this.state.B ^ this.state.a;
        this.state.ck = this.state.a ^ this.state.ck;
        this.state.bL = this.state.ck ^ this.state.bL;
        this.state.Z = this.state.bL ^ this.state.Z;
        // bL and ck both take Z & ~ae and are then changed in different ways.
        this.state.bL = this.state.Z & ~this.state.ae;
        this.state.ck = this.state.Z & ~this.state.ae;
        // av, bA and aS are built from bC with E and M, and aS is folded into ad.
        this.state.av = this.state.bC & ~this.state.av;
        this.state.av = this.state.ba ^ this.state.av;
        this.state.av = this.state.av & ~this.state.E;
        this.state.bA = this.state.bC & ~this.state.bA;
        this.state.bA = this.state.af ^ this.state.bA;
        this.state.aS = this.state.bA ^ this.state.aS;
        this.state.aS = this.state.aS & ~this.state.M;
        this.state.aS = this.state.cC ^ this.state.aS;
        this.state.ad = this.state.aS ^ this.state.ad;
        // ad gates cs, am, cw and aV, which are folded into bu, am, aI and k. The complements
        // stored in cs, aE and cw are not reassigned afterwards, so each equals the complement of
        // bu, am and aI on return.
        this.state.cs = this.state.ad & ~this.state.cs;
        this.state.cs = this.state.cA ^ this.state.cs;
        this.state.bu = this.state.cs ^ this.state.bu;
        this.state.cs = ~this.state.bu;
        this.state.am = this.state.ad & this.state.am;
        this.state.am = this.state.aE ^ this.state.am;
        this.state.am = this.state.am ^ this.state.cF;
        this.state.aE = ~this.state.am;
        this.state.cw = this.state.ad & ~this.state.cw;
        this.state.cw = this.state.bh ^ this.state.cw;
        this.state.aI = this.state.cw ^ this.state.aI;
        this.state.cw = ~this.state.aI;
        this.state.aV = this.state.ad & this.state.aV;
        this.state.aV = this.state.bM ^ this.state.aV;
        this.state.k = this.state.aV ^ this.state.k;
        // aV is rebuilt as bC ^ be for aH and then as aP | bC, which bM, cg and s read next.
        this.state.aV = this.state.bC ^ this.state.be;
        this.state.aH = this.state.aV ^ this.state.aH;
        this.state.aV = this.state.aP | this.state.bC;
        this.state.bM = this.state.be & ~this.state.aV;
        this.state.bM = this.state.cg ^ this.state.bM;
        this.state.cg = this.state.be & this.state.aV;
        this.state.cg = this.state.aV ^ this.state.cg;
        this.state.cg = this.state.K | this.state.cg;
        this.state.cg = this.state.bM ^ this.state.cg;
        this.state.s = this.state.aV ^ this.state.s;
        this.state.s = this.state.s & ~this.state.cF;
        this.state.s = this.state.cg ^ this.state.s;
        this.state.cg = this.state.be & ~this.state.aV;
        this.state.cg = this.state.aP ^ this.state.cg;
        this.state.cg = this.state.cg & ~this.state.K;
        this.state.cg = this.state.cy ^ this.state.cg;
        this.state.cc = this.state.cg ^ this.state.cc;
        this.state.cg = this.state.be & ~this.state.aV;
        this.state.cg = this.state.W ^ this.state.cg;
        this.state.cg = this.state.cg & this.state.K;
        this.state.cg = this.state.aP ^ this.state.cg;
        this.state.bR = this.state.cg ^ this.state.bR;
        this.state.bR = this.state.bR | this.state.bK;
        this.state.bR = this.state.s ^ this.state.bR;
        // f is updated for the second time, and the following block reads this new f, while the
        // earlier block used the first update.
        this.state.f = this.state.bR ^ this.state.f;
        // bR, s, cg, ck, W and the values after them are built from the new f together with aG,
        // ae, Z and v; s is f & ~ae.
        this.state.bR = this.state.f & ~this.state.aG;
        this.state.s = this.state.f & ~this.state.ae;
        this.state.cg = this.state.f & ~this.state.s;
        this.state.cg = this.state.Z & ~this.state.cg;
        this.state.ck = this.state.s ^ this.state.ck;
        this.state.W = this.state.s ^ this.state.Z;
        this.state.cy = this.state.Z & this.state.s;
        this.state.bM = this.state.Z & this.state.s;
        this.state.bh = this.state.f & ~this.state.aG;
        this.state.bh = this.state.v ^ this.state.bh;
        this.state.cA = this.state.f & ~this.state.v;
        this.state.aS = this.state.f ^ this.state.v;
        this.state.cC = this.state.aG | this.state.aS;
        this.state.bA = this.state.aS & ~this.state.aG;
        this.state.af = this.state.aG | this.state.aS;
        this.state.ba = this.state.aS & ~this.state.aG;
        this.state.a = this.state.Z & this.state.f;
        this.state.cx = this.state.Z & ~this.state.f;
        this.state.bY = this.state.aG | this.state.f;
        this.state.bY = this.state.aS ^ this.state.bY;
        this.state.aS = this.state.v | this.state.f;
        this.state.bH = this.state.aG | this.state.aS;
        this.state.aS = this.state.aS & ~this.state.v;
        this.state.au = this.state.aG | this.state.aS;
        this.state.bH = this.state.aS ^ this.state.bH;
        this.state.aS = this.state.Z & this.state.f;
        this.state.bI = this.state.Z & ~this.state.f;
        this.state.t = this.state.ae | this.state.f;
        this.state.ch = this.state.t ^ this.state.Z;
        this.state.cz = this.state.Z & ~this.state.t;
        this.state.cz = this.state.ae ^ this.state.cz;
        this.state.cB = this.state.Z & ~this.state.t;
        this.state.bL = this.state.t ^ this.state.bL;
        this.state.bL = this.state.aT & ~this.state.bL;
        this.state.t = this.state.Z & ~this.state.f;
        this.state.t = this.state.s ^ this.state.t;
        // bk is reused as f & v, then as ae & ~f, and each value feeds its own group of masks.
        this.state.bk = this.state.f & this.state.v;
        this.state.bO = this.state.v & ~this.state.bk;
        this.state.cC = this.state.bO ^ this.state.cC;
        this.state.ba = this.state.bO ^ this.state.ba;
        this.state.aU = this.state.aG | this.state.bO;
        this.state.aU = this.state.bO ^ this.state.aU;
        this.state.bJ = this.state.bk ^ this.state.bJ;
        this.state.bk = this.state.ae & ~this.state.f;
        this.state.bO = this.state.Z & ~this.state.bk;
        this.state.cg = this.state.bk ^ this.state.cg;
        this.state.aS = this.state.bk ^ this.state.aS;
        this.state.bM = this.state.bk ^ this.state.bM;
        this.state.bv = this.state.bk | this.state.f;
        this.state.cy = this.state.bv ^ this.state.cy;
        this.state.bO = this.state.bv ^ this.state.bO;
        this.state.bO = this.state.aT & this.state.bO;
        this.state.bv = this.state.Z & ~this.state.bk;
        this.state.bv = this.state.bk ^ this.state.bv;
        this.state.as = this.state.Z & this.state.bk;
        this.state.as = this.state.s ^ this.state.as;
        this.state.bI = this.state.bk ^ this.state.bI;
        this.state.cb = this.state.bk ^ this.state.Z;
        this.state.aK = this.state.Z & this.state.f;
        this.state.aK = this.state.ae ^ this.state.aK;
        this.state.aJ = this.state.ae ^ this.state.f;
        this.state.R = this.state.Z & this.state.aJ;
        this.state.R = this.state.ae ^ this.state.R;
        this.state.aO = this.state.aJ ^ this.state.Z;
        this.state.cx = this.state.aJ ^ this.state.cx;
        this.state.aJ = this.state.v & ~this.state.f;
        this.state.bR = this.state.aJ ^ this.state.bR;
        this.state.ar = this.state.f ^ this.state.aG;
        // aV holds aP | bC here, so aV & ~bC reduces to aP & ~bC. K is then ORed with its own old
        // value, so every earlier read of K in this call saw the previous call's K.
        this.state.aV = this.state.aV & ~this.state.bC;
        this.state.K = this.state.K | this.state.aV;
        this.state.K = this.state.bD ^ this.state.K;
        this.state.K = this.state.K & ~this.state.cF;
        this.state.bD = this.state.be & ~this.state.bC;
        this.state.bD = this.state.bC ^ this.state.bD;
        this.state.bX = this.state.bD ^ this.state.bX;
        this.state.K = this.state.bX ^ this.state.K;
        this.state.K = this.state.K & ~this.state.bK;
        this.state.K = this.state.cc ^ this.state.K;
        this.state.bl = this.state.K ^ this.state.bl;
        // After bl is updated, K, bD and bf all take aL & ~bl and bX and bo take bl | aL; aL ^ (aL
        // & ~bl) reduces to aL & bl for J.
        this.state.K = this.state.aL & ~this.state.bl;
        this.state.cc = this.state.aL ^ this.state.bl;
        this.state.bX = this.state.bl | this.state.aL;
        this.state.bD = this.state.aL & ~this.state.bl;
        this.state.bo = this.state.bl | this.state.aL;
        this.state.bf = this.state.aL & ~this.state.bl;
        this.state.J = this.state.aL & ~this.state.bl;
        this.state.J = this.state.aL ^ this.state.J;
        this.state.J = this.state.J & this.state.bi;
        this.state.J = this.state.bE & ~this.state.J;
        // aA is masked by its own old value and, through av, folded into D; the new D then
        // combines with T, ab, L and h in the block below.
        this.state.aA = this.state.bC & ~this.state.aA;
        this.state.aA = this.state.B ^ this.state.aA;
        this.state.av = this.state.aA ^ this.state.av;
        this.state.av = this.state.av | this.state.M;
        this.state.av = this.state.ca ^ this.state.av;
        this.state.D = this.state.av ^ this.state.D;
        this.state.av = this.state.at & ~this.state.D;
        this.state.av = this.state.L ^ this.state.av;
        this.state.av = this.state.T | this.state.av;
        this.state.ca = this.state.cq & ~this.state.D;
        this.state.ca = this.state.cq ^ this.state.ca;
        this.state.aA = this.state.ca & ~this.state.T;
        this.state.cA = this.state.cA & this.state.D;
        this.state.cA = this.state.aU ^ this.state.cA;
        this.state.cA = this.state.L & this.state.cA;
        this.state.B = this.state.D | this.state.at;
        this.state.B = this.state.h ^ this.state.B;
        this.state.B = this.state.T & ~this.state.B;
        this.state.bA = this.state.D & ~this.state.bA;
        this.state.bA = this.state.bH ^ this.state.bA;
        this.state.bH = this.state.aX & ~this.state.D;
        this.state.bV = this.state.D | this.state.L;
        this.state.bV = this.state.L ^ this.state.bV;
        this.state.aA = this.state.bV ^ this.state.aA;
        this.state.bS = this.state.bV ^ this.state.bS;
        this.state.bS = this.state.ab & ~this.state.bS;
        this.state.bS = this.state.aA ^ this.state.bS;
        this.state.bV = this.state.bV & ~this.state.T;
        // aA is reused as D | h and then as T & ~aA; bg and n read this same T & ~aA value before
        // aA is overwritten.
        this.state.aA = this.state.D | this.state.h;
        this.state.bg = this.state.T & ~this.state.aA;
        this.state.bg = this.state.aX ^ this.state.bg;
        this.state.bg = this.state.ab & this.state.bg;
        this.state.n = this.state.T & ~this.state.aA;
        this.state.n = this.state.bH ^ this.state.n;
        this.state.bg = this.state.n ^ this.state.bg;
        this.state.aA = this.state.T & ~this.state.aA;
        this.state.aA = this.state.L ^ this.state.aA;
        this.state.aA = this.state.ab & ~this.state.aA;
        this.state.aq = this.state.D | this.state.aq;
        this.state.aq = this.state.at ^ this.state.aq;
        this.state.bx = this.state.aq ^ this.state.bx;
        this.state.aA = this.state.bx ^ this.state.aA;
        this.state.bx = this.state.ct ^ this.state.D;
        this.state.bV = this.state.bx ^ this.state.bV;
        this.state.cC = this.state.cC & ~this.state.D;
        this.state.cC = this.state.aU ^ this.state.cC;
        this.state.cC = this.state.L & ~this.state.cC;
        this.state.aU = this.state.aQ & ~this.state.D;
        this.state.aU = this.state.cq ^ this.state.aU;
        this.state.aY = this.state.aU ^ this.state.aY;
        this.state.aY = this.state.ab & this.state.aY;
        this.state.av = this.state.aU ^ this.state.av;
        this.state.aQ = this.state.aQ & ~this.state.D;
        this.state.aQ = this.state.T & ~this.state.aQ;
        this.state.aQ = this.state.bx ^ this.state.aQ;
        this.state.bh = this.state.D & this.state.bh;
        this.state.bh = this.state.ar ^ this.state.bh;
        this.state.ar = this.state.T | this.state.D;
        this.state.aY = this.state.ar ^ this.state.aY;
        this.state.af = this.state.D | this.state.af;
        this.state.af = this.state.aJ ^ this.state.af;
        this.state.af = this.state.L & this.state.af;
        this.state.af = this.state.bh ^ this.state.af;
        this.state.aJ = this.state.D & this.state.aJ;
        this.state.aJ = this.state.au ^ this.state.aJ;
        this.state.aJ = this.state.L & ~this.state.aJ;
        this.state.aJ = this.state.bA ^ this.state.aJ;
        this.state.bA = this.state.cq & ~this.state.D;
        this.state.bA = this.state.ct ^ this.state.bA;
        this.state.bA = this.state.bA & ~this.state.T;
        this.state.bA = this.state.ca ^ this.state.bA;
        this.state.bA = this.state.ab & ~this.state.bA;
        this.state.bR = this.state.D & this.state.bR;
        this.state.bR = this.state.bY ^ this.state.bR;
        this.state.cC = this.state.bR ^ this.state.cC;
        this.state.ba = this.state.D & ~this.state.ba;
        this.state.ba = this.state.bJ ^ this.state.ba;
        this.state.cA = this.state.ba ^ this.state.cA;
        this.state.ba = this.state.at & ~this.state.D;
        this.state.ba = this.state.aX ^ this.state.ba;
        this.state.ba = this.state.ba & ~this.state.T;
        this.state.ba = this.state.bx ^ this.state.ba;
        this.state.bA = this.state.ba ^ this.state.bA;
        this.state.ct = this.state.D | this.state.ct;
        this.state.ct = this.state.at ^ this.state.ct;
        this.state.B = this.state.ct ^ this.state.B;
        this.state.B = this.state.ab & ~this.state.B;
        this.state.B = this.state.bV ^ this.state.B;
        this.state.bV = this.state.h & ~this.state.D;
        this.state.bV = this.state.h ^ this.state.bV;
        this.state.bV = this.state.bV & ~this.state.T;
        this.state.bV = this.state.D ^ this.state.bV;
        this.state.bV = this.state.ab & this.state.bV;
        this.state.bV = this.state.av ^ this.state.bV;
        this.state.cq = this.state.cq & ~this.state.D;
        this.state.cq = this.state.cq & this.state.T;
        this.state.cq = this.state.ab & ~this.state.cq;
        this.state.cq = this.state.aQ ^ this.state.cq;
        // aQ is reused as aP & ~bC masked by be, and feeds both cD and aw, which are joined and
        // folded into x.
        this.state.aQ = this.state.aP & ~this.state.bC;
        this.state.aQ = this.state.be & this.state.aQ;
        this.state.cD = this.state.aQ ^ this.state.cD;
        this.state.cD = this.state.cF | this.state.cD;
        this.state.cD = this.state.aV ^ this.state.cD;
        this.state.cD = this.state.cD & ~this.state.bK;
        this.state.aw = this.state.aQ ^ this.state.aw;
        this.state.aw = this.state.cF | this.state.aw;
        this.state.aw = this.state.aH ^ this.state.aw;
        this.state.cD = this.state.aw ^ this.state.cD;
        this.state.x = this.state.cD ^ this.state.x;
        // aN still holds the bY ^ f value set earlier in this call, since nothing in between
        // reassigns it; the masked result stays in the shared object for the next call.
        this.state.aN = this.state.H & ~this.state.aN;
    }
}
