/*
 * Holds public static int fields: a few have camelCase names and most have an id_ prefix. Each
 * field gets a fixed value from its initializer. Because none is final, none is a compile-time
 * constant, so every use reads the field at run time. An assignment made anywhere changes the
 * value for every later reader. The source order carries no meaning, because fields that sit next
 * to each other here are generally not next to each other in value.
 */
package com.health.care.follower;

/**
 * The class is final and declares only fields, so all of its state lives in static storage. That
 * state is set once during class initialisation and changes only through an explicit assignment
 * elsewhere.
 */
public final class R$id {
    /**
     * id_7f0a018d through id_7f0a0193 hold the seven consecutive values 2131362189 to 2131362195,
     * but they are scattered through the class rather than grouped. The values in this class range
     * from 2131361938 (id_7f0a0092) up to 2131363438 (id_7f0a066e).
     */
    public static int id_7f0a0191 = 2131362193;
    /**
     * flContainer, flBanner and flBannerContainer hold the three adjacent values 2131362380,
     * 2131362378 and 2131362379. Their source order does not match their numeric order, which is
     * flBanner, flBannerContainer, flContainer.
     */
    public static int flContainer = 2131362380;
    public static int id_7f0a066e = 2131363438;
    public static int id_7f0a033e = 2131362622;
    public static int id_7f0a02c6 = 2131362502;
    public static int id_7f0a062c = 2131363372;
    public static int id_7f0a0519 = 2131363097;
    public static int id_7f0a05ea = 2131363306;
    public static int id_7f0a05ee = 2131363310;
    public static int id_7f0a05e4 = 2131363300;
    public static int id_7f0a05fc = 2131363324;
    /**
     * id_7f0a05c9 and id_7f0a05c8 hold 2131363273 and 2131363272. Their names differ in one
     * character and their values differ by one, so swapping them raises no error and silently
     * selects the neighbouring entry.
     */
    public static int id_7f0a05c9 = 2131363273;
    public static int id_7f0a05c8 = 2131363272;
    public static int id_7f0a0631 = 2131363377;
    public static int id_7f0a033b = 2131362619;
    public static int flBanner = 2131362378;
    public static int id_7f0a05f3 = 2131363315;
    public static int id_7f0a062a = 2131363370;
    public static int id_7f0a0600 = 2131363328;
    public static int id_7f0a05c6 = 2131363270;
    public static int id_7f0a0193 = 2131362195;
    public static int id_7f0a05bd = 2131363261;
    public static int id_7f0a0609 = 2131363337;
    public static int id_7f0a01c3 = 2131362243;
    public static int id_7f0a0655 = 2131363413;
    public static int id_7f0a0190 = 2131362192;
    public static int id_7f0a0157 = 2131362135;
    public static int id_7f0a05fd = 2131363325;
    public static int flBannerContainer = 2131362379;
    public static int id_7f0a060b = 2131363339;
    public static int id_7f0a05f0 = 2131363312;
    public static int id_7f0a060e = 2131363342;
    public static int id_7f0a065e = 2131363422;
    /**
     * The six item fields do not follow counting order. In ascending value they are itemFive
     * 2131362602, itemFour 2131362603, itemOne 2131362604, itemSix 2131362605, itemThree
     * 2131362606 and itemTwo 2131362608, with no item field at 2131362607. Any code that derives
     * one item value from another by adding an offset therefore gets the wrong entry.
     */
    public static int itemFive = 2131362602;
    /**
     * animationGou, animationLoading and animationXinxin hold the consecutive values 2131361940,
     * 2131361941 and 2131361942, although they are declared far apart here.
     */
    public static int animationXinxin = 2131361942;
    public static int id_7f0a05d7 = 2131363287;
    public static int id_7f0a05eb = 2131363307;
    public static int id_7f0a0627 = 2131363367;
    public static int id_7f0a0602 = 2131363330;
    public static int id_7f0a05e3 = 2131363299;
    public static int id_7f0a018f = 2131362191;
    public static int id_7f0a05ed = 2131363309;
    public static int id_7f0a04f8 = 2131363064;
    public static int id_7f0a05f9 = 2131363321;
    public static int id_7f0a05dd = 2131363293;
    public static int id_7f0a0341 = 2131362625;
    public static int id_7f0a05cb = 2131363275;
    public static int id_7f0a0637 = 2131363383;
    public static int id_7f0a0092 = 2131361938;
    public static int id_7f0a0478 = 2131362936;
    public static int id_7f0a05f8 = 2131363320;
    public static int id_7f0a0332 = 2131362610;
    public static int id_7f0a0348 = 2131362632;
    public static int id_7f0a05d8 = 2131363288;
    public static int id_7f0a0638 = 2131363384;
    public static int id_7f0a033c = 2131362620;
    /**
     * imgIndicate is 2131362496 and the next field, id_7f0a02c1, is 2131362497. Both are plain
     * ints, so passing one where the other is meant compiles without complaint.
     */
    public static int imgIndicate = 2131362496;
    public static int id_7f0a02c1 = 2131362497;
    public static int id_7f0a0350 = 2131362640;
    public static int id_7f0a0475 = 2131362933;
    public static int id_7f0a05ef = 2131363311;
    public static int id_7f0a02bb = 2131362491;
    public static int id_7f0a04ea = 2131363050;
    public static int id_7f0a0615 = 2131363349;
    public static int id_7f0a0632 = 2131363378;
    public static int id_7f0a05f6 = 2131363318;
    public static int id_7f0a05c7 = 2131363271;
    public static int id_7f0a05c5 = 2131363269;
    public static int id_7f0a05ec = 2131363308;
    public static int id_7f0a051b = 2131363099;
    public static int id_7f0a05d0 = 2131363280;
    public static int id_7f0a0347 = 2131362631;
    public static int id_7f0a060a = 2131363338;
    public static int id_7f0a0634 = 2131363380;
    public static int id_7f0a05ff = 2131363327;
    public static int id_7f0a05e0 = 2131363296;
    public static int id_7f0a0611 = 2131363345;
    public static int itemSix = 2131362605;
    public static int id_7f0a0500 = 2131363072;
    public static int id_7f0a0339 = 2131362617;
    public static int id_7f0a062e = 2131363374;
    public static int id_7f0a05d6 = 2131363286;
    public static int id_7f0a065c = 2131363420;
    public static int id_7f0a04eb = 2131363051;
    public static int id_7f0a0601 = 2131363329;
    public static int id_7f0a0145 = 2131362117;
    public static int id_7f0a0619 = 2131363353;
    public static int id_7f0a0343 = 2131362627;
    public static int id_7f0a051d = 2131363101;
    public static int id_7f0a062d = 2131363373;
    public static int id_7f0a05f1 = 2131363313;
    public static int id_7f0a05d1 = 2131363281;
    public static int id_7f0a034c = 2131362636;
    public static int id_7f0a05dc = 2131363292;
    public static int id_7f0a0633 = 2131363379;
    public static int id_7f0a05f2 = 2131363314;
    public static int id_7f0a051a = 2131363098;
    public static int id_7f0a05e7 = 2131363303;
    public static int id_7f0a0518 = 2131363096;
    public static int id_7f0a0336 = 2131362614;
    public static int id_7f0a0613 = 2131363347;
    public static int id_7f0a0269 = 2131362409;
    public static int id_7f0a0349 = 2131362633;
    public static int id_7f0a018e = 2131362190;
    public static int itemOne = 2131362604;
    public static int id_7f0a0337 = 2131362615;
    public static int id_7f0a0616 = 2131363350;
    public static int id_7f0a05e8 = 2131363304;
    public static int id_7f0a0641 = 2131363393;
    public static int id_7f0a02c7 = 2131362503;
    public static int itemFour = 2131362603;
    public static int id_7f0a0334 = 2131362612;
    public static int id_7f0a0340 = 2131362624;
    public static int id_7f0a0612 = 2131363346;
    public static int id_7f0a062b = 2131363371;
    public static int id_7f0a0628 = 2131363368;
    public static int id_7f0a05e6 = 2131363302;
    public static int id_7f0a0606 = 2131363334;
    public static int id_7f0a0342 = 2131362626;
    public static int id_7f0a034b = 2131362635;
    public static int id_7f0a05fe = 2131363326;
    public static int id_7f0a0338 = 2131362616;
    public static int id_7f0a05d4 = 2131363284;
    public static int id_7f0a060c = 2131363340;
    public static int id_7f0a0333 = 2131362611;
    public static int id_7f0a0369 = 2131362665;
    public static int id_7f0a0617 = 2131363351;
    public static int id_7f0a05c4 = 2131363268;
    public static int id_7f0a0603 = 2131363331;
    public static int id_7f0a05de = 2131363294;
    public static int itemThree = 2131362606;
    public static int id_7f0a060f = 2131363343;
    public static int animationGou = 2131361940;
    public static int animationLoading = 2131361941;
    public static int id_7f0a0192 = 2131362194;
    public static int itemTwo = 2131362608;
    public static int id_7f0a0629 = 2131363369;
    public static int id_7f0a018d = 2131362189;
    public static int id_7f0a05c2 = 2131363266;
    public static int id_7f0a0533 = 2131363123;
    public static int id_7f0a033a = 2131362618;
    public static int id_7f0a05f4 = 2131363316;
    public static int id_7f0a065d = 2131363421;
    public static int id_7f0a05e1 = 2131363297;
    public static int id_7f0a05fa = 2131363322;
    public static int id_7f0a034e = 2131362638;
    public static int id_7f0a05d5 = 2131363285;
    public static int id_7f0a02b6 = 2131362486;
    public static int id_7f0a05c1 = 2131363265;
    public static int id_7f0a05e5 = 2131363301;
    public static int id_7f0a062f = 2131363375;
    /**
     * horizontalLine is 2131362422, which lies close to id_7f0a0278 at 2131362424. As with every
     * field here, only the name ties a use to this value.
     */
    public static int horizontalLine = 2131362422;
    public static int id_7f0a05a4 = 2131363236;
    public static int id_7f0a05f5 = 2131363317;
    public static int id_7f0a0630 = 2131363376;
    public static int id_7f0a0250 = 2131362384;
    public static int id_7f0a0604 = 2131363332;
    public static int id_7f0a0608 = 2131363336;
    public static int id_7f0a05fb = 2131363323;
    public static int id_7f0a0335 = 2131362613;
    public static int id_7f0a0251 = 2131362385;
    public static int id_7f0a05c0 = 2131363264;
    public static int id_7f0a034a = 2131362634;
    public static int id_7f0a034d = 2131362637;
    public static int id_7f0a050d = 2131363085;
    public static int id_7f0a060d = 2131363341;
    public static int id_7f0a05bf = 2131363263;
    public static int id_7f0a0614 = 2131363348;
    public static int id_7f0a05c3 = 2131363267;
    public static int id_7f0a04ff = 2131363071;
    public static int id_7f0a05e9 = 2131363305;
    public static int id_7f0a057a = 2131363194;
    public static int id_7f0a0264 = 2131362404;
    public static int id_7f0a0278 = 2131362424;
    public static int id_7f0a05ca = 2131363274;
    public static int id_7f0a05cf = 2131363279;
    public static int id_7f0a05df = 2131363295;
    public static int id_7f0a0389 = 2131362697;
    /**
     * A new field can be added anywhere in the class. Its position changes nothing, and it has no
     * effect unless some code reads it by name.
     */
    public static int id_7f0a0618 = 2131363352;
}
