/*
 * Holds fixed groups of integer ids as public static int arrays, with no methods, so each group is
 * read directly by its field name. Within every array the ids run in strictly ascending order. The
 * same id often appears in several groups, so the groups are selections from one shared pool
 * rather than a split of it into disjoint parts.
 */
package app.resource;

/**
 * Each final field fixes only the array reference; element values can still be assigned, and such
 * a write would be visible to every reader of the same array.
 */
public final class AttributeIds {
    /**
     * Ascending order here and in every other group is the pattern to keep when adding an id;
     * 2130903475, the fourth entry, recurs in groups C, K, M, S, UpperH and UpperL.
     */
    public static final int[] attrIdGroupA = new int[]{
            16842964, 16843919, 16844096, 2130903475, 2130903505,
            2130903773, 2130903774, 2130903775, 2130904602};
    /**
     * Three consecutive ids, 2130903767 to 2130903769, none of which occurs in any other group.
     */
    public static final int[] attrIdGroupB = new int[]{2130903767, 2130903768, 2130903769};
    /**
     * Shares 2130903969, 2130903971 and 2130903972 with groups D and Q; the run 2130903523 through
     * 2130903529 is seven consecutive ids.
     */
    public static final int[] attrIdGroupC = new int[]{
            2130903097, 2130903138, 2130903475, 2130903523,
            2130903524, 2130903525, 2130903526, 2130903527,
            2130903528, 2130903529, 2130903616, 2130903881,
            2130903949, 2130903969, 2130903971, 2130903972,
            2130904447};
    /**
     * Contains every id of group Q except 2130903974, and includes the pair 2130904469, 2130904477
     * that forms group Z on its own.
     */
    public static final int[] attrIdGroupD = new int[]{
            16843039, 16843040, 16843840, 2130903138,
            2130903163, 2130903164, 2130903165, 2130903166,
            2130903167, 2130903169, 2130903170, 2130903171,
            2130903172, 2130903590, 2130903801, 2130903802,
            2130903803, 2130903969, 2130903971, 2130903972,
            2130903976, 2130904469, 2130904477, 2130904481};
    public static final int[] attrIdGroupE = new int[]{
            16843071, 16843072, 2130903213, 2130903214,
            2130903215, 2130903217, 2130903218, 2130903219,
            2130903383, 2130903384, 2130903386, 2130903387,
            2130903389};
    /**
     * Eleven consecutive ids, 2130903221 through 2130903231, with no gap; none of them is repeated
     * in another group.
     */
    public static final int[] attrIdGroupF = new int[]{
            2130903221, 2130903222, 2130903223, 2130903224,
            2130903225, 2130903226, 2130903227, 2130903228,
            2130903229, 2130903230, 2130903231};
    /**
     * Shares 16843237, 2130903240, 2130903245, 2130904449, 2130904469 and 2130904477 with group W.
     */
    public static final int[] attrIdGroupG = new int[]{
            16842804, 16842901, 16842904, 16842923,
            16843039, 16843087, 16843237, 2130903240,
            2130903241, 2130903245, 2130903246, 2130903249,
            2130903250, 2130903251, 2130903253, 2130903254,
            2130903255, 2130903256, 2130903257, 2130903258,
            2130903259, 2130903264, 2130903265, 2130903266,
            2130903268, 2130903283, 2130903284, 2130903285,
            2130903286, 2130903287, 2130903288, 2130903289,
            2130903492, 2130903613, 2130903627, 2130903631,
            2130904449, 2130904469, 2130904477, 2130904487,
            2130904705, 2130904720};
    /**
     * Shares 2130904466 and 2130904500 with group T.
     */
    public static final int[] attrIdGroupH = new int[]{
            2130903239, 2130903260, 2130903261, 2130903262,
            2130904466, 2130904499, 2130904500};
    /**
     * 2130903279 and 2130903282 are kept here while their neighbour 2130903280 sits in group J.
     */
    public static final int[] attrIdGroupI = new int[]{
            2130903279, 2130903282};
    /**
     * 2130903832 is also the only id of group UpperF, and 2130904467 appears in no other group.
     */
    public static final int[] attrIdGroupJ = new int[]{
            2130903280, 2130903832, 2130904467};
    public static final int[] attrIdGroupK = new int[]{
            2130903293, 2130903475, 2130903515, 2130903516,
            2130903613, 2130904487, 2130904491};
    public static final int[] attrIdGroupL = new int[]{
            2130903161, 2130903162};
    public static final int[] attrIdGroupM = new int[]{
            16842766, 2130903138, 2130903139, 2130903176,
            2130903475, 2130903492, 2130903530, 2130903531,
            2130903613, 2130903625, 2130903856, 2130904011,
            2130904449, 2130904469, 2130904477, 2130904487,
            2130904824};
    /**
     * A single-id group whose one id, 2130903161, is also the first entry of group L.
     */
    public static final int[] attrIdGroupN = new int[]{
            2130903161};
    public static final int[] attrIdGroupO = new int[]{
            2130903679, 2130903778};
    public static final int[] attrIdGroupP = new int[]{
            16843017, 16843264, 2130903587};
    public static final int[] attrIdGroupQ = new int[]{
            2130903801, 2130903802, 2130903803, 2130903969,
            2130903971, 2130903972, 2130903974, 2130903976};
    public static final int[] attrIdGroupR = new int[]{
            16843296, 16843916, 2130903467, 2130904494,
            2130904495, 2130904496, 2130904497};
    /**
     * Opens with the same run 16843191 to 16843194 that starts group V, and holds 2130903400, the
     * one id skipped in the run of group UpperJ.
     */
    public static final int[] attrIdGroupS = new int[]{
            16842964, 16843191, 16843192, 16843193,
            16843194, 16843237, 2130903138, 2130903139,
            2130903400, 2130903475, 2130903626, 2130903628,
            2130903629, 2130903630, 2130903632, 2130903633,
            2130904449, 2130904469, 2130904477, 2130904604,
            2130904605, 2130904770};
    public static final int[] attrIdGroupT = new int[]{
            16842766, 2130903238, 2130904466, 2130904500};
    public static final int[] attrIdGroupU = new int[]{16843277, 2130903138,
            2130903427, 2130903428, 2130903429, 2130903430,
            2130903955, 2130904434, 2130904880, 2130904881,
            2130904882};
    public static final int[] attrIdGroupV = new int[]{
            16843191, 16843192, 16843193, 16843194, 2130903660,
            2130903672, 2130903673, 2130903680, 2130903681,
            2130903686};
    public static final int[] attrIdGroupW = new int[]{
            16843237, 2130903216, 2130903240, 2130903242,
            2130903243, 2130903244, 2130903245, 2130904449,
            2130904469, 2130904477, 2130904595, 2130904604, 2130904605};
    public static final int[] attrIdGroupX = new int[]{
            16843015, 2130903201, 2130903203, 2130903205,
            2130903206, 2130903211, 2130903232, 2130903247,
            2130903493, 2130903500, 2130904826};
    /**
     * Both ids also appear in group X, as its sixth and last entries.
     */
    public static final int[] attrIdGroupY = new int[]{
            2130903211, 2130904826};
    /**
     * Exactly the pair that recurs in groups D, G, M, S, W, UpperK, UpperL and UpperO.
     */
    public static final int[] attrIdGroupZ = new int[]{
            2130904469, 2130904477};
    public static final int[] attrIdGroupUpperA = new int[]{
            2130904730, 2130904731, 2130904732, 2130904733,
            2130904788, 2130904789, 2130904790};
    /**
     * Differs from group UpperC only in its first id; both end with 16844159 and 2130903777.
     */
    public static final int[] attrIdGroupUpperB = new int[]{
            16843958, 16844159, 2130903777};
    public static final int[] attrIdGroupUpperC = new int[]{
            16842804, 16844159, 2130903777};
    public static final int[] attrIdGroupUpperD = new int[]{
            2130903138, 2130903281, 2130903689};
    public static final int[] attrIdGroupUpperE = new int[]{
            2130903797, 2130903799, 2130903949, 2130904614,
            2130904756};
    public static final int[] attrIdGroupUpperF = new int[]{
            2130903832};
    public static final int[] attrIdGroupUpperG = new int[]{
            2130903168};
    public static final int[] attrIdGroupUpperH = new int[]{
            16842804, 16843087, 16843088, 2130903138,
            2130903432, 2130903434, 2130903475, 2130903586,
            2130903614, 2130903949, 2130904604, 2130904605, 2130904754};
    public static final int[] attrIdGroupUpperI = new int[]{
            16842804, 16842970, 16843039, 16843087, 16843088,
            16843296, 16843364, 2130903107,
            2130903108, 2130903121, 2130903128, 2130903138,
            2130903283, 2130903366, 2130903433,
            2130903591, 2130903606, 2130903614, 2130903634,
            2130903698, 2130904429, 2130904430, 2130904459,
            2130904460, 2130904461, 2130904612, 2130904621,
            2130904825, 2130904836};
    /**
     * Ten ids from 2130903395 to 2130903405 with 2130903400 left out; that id is in group S
     * instead.
     */
    public static final int[] attrIdGroupUpperJ = new int[]{
            2130903395, 2130903396, 2130903397, 2130903398,
            2130903399, 2130903401, 2130903402, 2130903403,
            2130903404, 2130903405};
    /**
     * Its first five ids and its last two also appear, in the same order, in group D; only
     * 2130903394 is found in no other group.
     */
    public static final int[] attrIdGroupUpperK = new int[]{
            16843039, 16843040, 16843840, 2130903138,
            2130903163, 2130903394, 2130904469, 2130904477};
    public static final int[] attrIdGroupUpperL = new int[]{
            16843039, 2130903093, 2130903110, 2130903135,
            2130903138, 2130903139, 2130903475, 2130903852,
            2130904469, 2130904477};
    public static final int[] attrIdGroupUpperM = new int[]{
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907,
            16843105, 16843106, 16843107, 16843108, 16843692, 16844165,
            2130903573, 2130903583, 2130904660, 2130904715};
    public static final int[] attrIdGroupUpperN = new int[]{
            2130904710};
    /**
     * The largest group; runs of consecutive ids such as 2130903184 through 2130903194 are listed
     * in full, so an id added inside a run must go at its ascending position.
     */
    public static final int[] attrIdGroupUpperO = new int[]{
            16842766, 16842906, 16843039, 16843071,
            16843088, 16843095, 16843098, 2130903184, 2130903185,
            2130903186, 2130903187, 2130903188, 2130903189, 2130903190,
            2130903191, 2130903192, 2130903193, 2130903194, 2130903406, 2130903407,
            2130903408, 2130903409, 2130903410, 2130903411, 2130903414,
            2130903415, 2130903482, 2130903483, 2130903484, 2130903485,
            2130903486, 2130903487, 2130903488, 2130903489, 2130903494,
            2130903495, 2130903496, 2130903497, 2130903498, 2130903499,
            2130903501, 2130903502, 2130903506, 2130903608, 2130903609, 2130903610,
            2130903611, 2130903617, 2130903618, 2130903619, 2130903620, 2130903984,
            2130903985, 2130903986, 2130903987, 2130903988, 2130903997, 2130903998,
            2130903999, 2130904007, 2130904008, 2130904009, 2130904469, 2130904477,
            2130904583, 2130904584, 2130904585, 2130904586, 2130904587, 2130904588,
            2130904589, 2130904618, 2130904619, 2130904620};
    /**
     * Starts with 16842804, the same first id as groups G, UpperC, UpperH and UpperI.
     */
    public static final int[] attrIdGroupUpperP = new int[]{
            16842804, 2130903490, 2130903491};
}
