package com.lordavex.who;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

// Layout id constants that the data binding mapper uses, and the sparse array that holds
// the internal layout id lookup.
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The constants run in steps of one, from 159 here to 300 at the end, with no gaps or repeats.
   * Values are compared as plain ints, so two layouts sharing a value could not be told apart. A
   * new layout should take the next value after 300, and the lookup capacity below should rise
   * with it.
   */
  private static final int LAYOUT_ITEMDISCOVERLEADERBOARDSECONDTHIRD = 159;

  private static final int LAYOUT_ITEMDISCOVERLEADERBOARDUSER = 160;

  private static final int LAYOUT_ITEMDISCOVERLIVESTREAMUSER = 161;

  private static final int LAYOUT_ITEMDISCOVERPOPULARUSERLISTPAGE = 162;

  private static final int LAYOUT_ITEMDISCOVERSECTIONTAB = 163;

  private static final int LAYOUT_ITEMFOLLOWUSEROPTION = 164;

  private static final int LAYOUT_ITEMFOLLOWER = 165;

  private static final int LAYOUT_ITEMGIFTSELECTION = 166;

  private static final int LAYOUT_ITEMGIFTSELECTIONPAGE = 167;

  private static final int LAYOUT_ITEMLAYEREDMEDIAVIEW = 168;

  private static final int LAYOUT_ITEMLIVESTREAMVIEWER = 169;

  private static final int LAYOUT_ITEMLIVESTREAMINCOMINGGIFTS = 170;

  private static final int LAYOUT_ITEMLIVESTREAMMESSAGEFOLLOWUSER = 171;

  private static final int LAYOUT_ITEMLIVESTREAMMESSAGENORMALUSER = 172;

  private static final int LAYOUT_ITEMLIVESTREAMMESSAGESTREAMERGETGIFT = 173;

  private static final int LAYOUT_ITEMLIVESTREAMMESSAGESYSTEM = 174;

  private static final int LAYOUT_ITEMLIVESTREAMTOPVIEW = 175;

  private static final int LAYOUT_ITEMMENUOPTION = 176;

  private static final int LAYOUT_ITEMNOTIFICATION = 177;

  private static final int LAYOUT_ITEMOLDVIPPURCHASEHISTORY = 178;

  private static final int LAYOUT_ITEMPAGERBANNER = 179;

  private static final int LAYOUT_ITEMPHONENUMBERCOUNTRY = 180;

  private static final int LAYOUT_ITEMPREMIUMMEDIADISPLAY = 181;

  private static final int LAYOUT_ITEMPREMIUMMEDIAGIFT = 182;

  private static final int LAYOUT_ITEMPREMIUMMEDIARECEIVER = 183;

  private static final int LAYOUT_ITEMPROFILERATINGINFOITEM = 184;

  private static final int LAYOUT_ITEMPROFILERATINGMOREINFO = 185;

  private static final int LAYOUT_ITEMPROGRESS = 186;

  private static final int LAYOUT_ITEMRATINGMOREINFOITEM = 187;

  private static final int LAYOUT_ITEMROUNDEDTABITEM = 188;

  private static final int LAYOUT_ITEMTOPGIFTERS = 189;

  private static final int LAYOUT_ITEMVIPPURCHASEHISTORY = 190;

  private static final int LAYOUT_ITEMVIRTUALVIEWPAGER = 191;

  private static final int LAYOUT_LAYOUTACTIVITYMESSAGEBOTTOM = 192;

  private static final int LAYOUT_LAYOUTAGENCYBADGE = 193;

  private static final int LAYOUT_LAYOUTBIGGIFT = 194;

  private static final int LAYOUT_LAYOUTCARDPREVIEWVIEW = 195;

  private static final int LAYOUT_LAYOUTCUSTOMRANGESLIDER = 196;

  private static final int LAYOUT_LAYOUTDISCOVERLEADERBOARDPLACEMENTUSER = 197;

  private static final int LAYOUT_LAYOUTDISCOVERPOPULARUSERLIST = 198;

  private static final int LAYOUT_LAYOUTEMPTYINBOXMAINTAB = 199;

  private static final int LAYOUT_LAYOUTEMPTYINBOXOTHERSTAB = 200;

  private static final int LAYOUT_LAYOUTENTERPRIVATELIVESTREAMDIALOG = 201;

  private static final int LAYOUT_LAYOUTHYBRIDWEBCONTAINER = 202;

  private static final int LAYOUT_LAYOUTIMAGEVIEWCOIN = 203;

  private static final int LAYOUT_LAYOUTINBOXCONVERSATIONTAB = 204;

  private static final int LAYOUT_LAYOUTLIVESTREAMBOTTOMVIEW = 205;

  private static final int LAYOUT_LAYOUTLIVESTREAMCONTAINER = 206;

  private static final int LAYOUT_LAYOUTLIVESTREAMTERMS = 207;

  private static final int LAYOUT_LAYOUTLIVESTREAMVIPUSERENTER = 208;

  private static final int LAYOUT_LAYOUTMAINPROFILEBUTTON = 209;

  private static final int LAYOUT_LAYOUTPROFILEFOLLOWSUMMARY = 210;

  private static final int LAYOUT_LAYOUTREFRESHBUTTON = 211;

  private static final int LAYOUT_LAYOUTRESELLERBADGE = 212;

  private static final int LAYOUT_LAYOUTSTREAMFINISHEDBASE = 213;

  private static final int LAYOUT_LAYOUTSTREAMFINISHEDBROADCASTER = 214;

  private static final int LAYOUT_LAYOUTSTREAMFINISHEDSUMMARY = 215;

  private static final int LAYOUT_LAYOUTSTREAMFINISHEDVIEWER = 216;

  private static final int LAYOUT_LAYOUTSTREAMPAUSEDOVERLAY = 217;

  private static final int LAYOUT_LAYOUTSUPERVISEDCALLWARNINGSAFETYMODE = 218;

  private static final int LAYOUT_LAYOUTTUTORIALSPEECHBUBBLE = 219;

  private static final int LAYOUT_LAYOUTVIPNEWUNLIMITEDMESSAGE = 220;

  private static final int LAYOUT_LAYOUTVIPPRIVILAGES = 221;

  private static final int LAYOUT_LAYOUTVIRTUALVIEWPAGER = 222;

  private static final int LAYOUT_LISTITEMAGENCYMESSAGE = 223;

  /**
   * This entry sits out of alphabetical order, ahead of LISTITEMBLOCKEDUSER. Only the numeric
   * value matters, so the order of declarations is not a sorting rule. Moving or renaming entries
   * is harmless as long as each value stays unique and the sequence stays unbroken.
   */
  private static final int LAYOUT_LISTITEMPREMIUMMEDIAGIFTMESSAGE = 224;

  private static final int LAYOUT_LISTITEMBLOCKEDUSER = 225;

  private static final int LAYOUT_LISTITEMCALLHISTORY = 226;

  private static final int LAYOUT_LISTITEMFAILEDPREMIUMMEDIA = 227;

  private static final int LAYOUT_LISTITEMFAVORITECARDUSER = 228;

  private static final int LAYOUT_LISTITEMFAVORITEUSER = 229;

  private static final int LAYOUT_LISTITEMINBOXNATIVEAD = 230;

  private static final int LAYOUT_LISTITEMINBOXNATIVEADCONTAINER = 231;

  private static final int LAYOUT_LISTITEMINBOXPROGRESS = 232;

  private static final int LAYOUT_LISTITEMINBOXREWARDED = 233;

  private static final int LAYOUT_LISTITEMINBOXUSER = 234;

  private static final int LAYOUT_LISTITEMLEADERBOARDRANKING = 235;

  private static final int LAYOUT_LISTITEMMESSAGETYPEANNOUNCEMENT = 236;

  private static final int LAYOUT_LISTITEMMESSAGETYPEDATE = 237;

  private static final int LAYOUT_LISTITEMMESSAGETYPEGIFTADDRESSEE = 238;

  private static final int LAYOUT_LISTITEMMESSAGETYPEGIFTMINE = 239;

  private static final int LAYOUT_LISTITEMMESSAGETYPELIVECHATGIFTADDRESSEE = 240;

  private static final int LAYOUT_LISTITEMMESSAGETYPELIVECHATGIFTMINE = 241;

  private static final int LAYOUT_LISTITEMMESSAGETYPELIVECHATTEXTADDRESSEE = 242;

  private static final int LAYOUT_LISTITEMMESSAGETYPELIVECHATTEXTMINE = 243;

  private static final int LAYOUT_LISTITEMMESSAGETYPELIVECHATWARNING = 244;

  private static final int LAYOUT_LISTITEMMESSAGETYPEMISSEDCALLADDRESSEE = 245;

  private static final int LAYOUT_LISTITEMMESSAGETYPEMISSEDCALLMINE = 246;

  private static final int LAYOUT_LISTITEMMESSAGETYPEPREMIUMMEDIA = 247;

  private static final int LAYOUT_LISTITEMMESSAGETYPESUPPORT = 248;

  /**
   * The ADDRESSEE and MINE variants in this block are separate, adjacent constants, for example
   * 249 and 250 for text messages. Each variant keeps its own id, and merging a pair would leave
   * one of the two values unused in the lookup.
   */
  private static final int LAYOUT_LISTITEMMESSAGETYPETEXTADDRESSEE = 249;

  private static final int LAYOUT_LISTITEMMESSAGETYPETEXTMINE = 250;

  private static final int LAYOUT_LISTITEMMESSAGETYPEVIDEOANDIMAGEADDRESSEE = 251;

  private static final int LAYOUT_LISTITEMMESSAGETYPEVIDEOANDIMAGEMINE = 252;

  private static final int LAYOUT_LISTITEMPASTCONVERSATIONLIKED = 253;

  private static final int LAYOUT_LISTITEMPASTCONVERSATIONPROGRESS = 254;

  private static final int LAYOUT_LISTITEMPASTCONVERSATIONUSER = 255;

  private static final int LAYOUT_LISTITEMPASTCONVERSATIONUSERLIKEDPROGRESS = 256;

  private static final int LAYOUT_LISTITEMPOPULARUSERLIVETAB = 257;

  private static final int LAYOUT_LISTITEMPOPULARUSERSTORYTAB = 258;

  private static final int LAYOUT_LISTITEMPOPULARUSERTAB = 259;

  private static final int LAYOUT_LISTITEMPOPULARUSERTABPROGRESS = 260;

  private static final int LAYOUT_LISTITEMPOPULARUSERSAGEFILTERFOOTER = 261;

  private static final int LAYOUT_LISTITEMPREMIUMMEDIAOVERSIZE = 262;

  private static final int LAYOUT_LISTITEMPREMIUMMEDIARECEIVER = 263;

  private static final int LAYOUT_LISTITEMPROFILEPHOTO = 264;

  private static final int LAYOUT_LISTITEMPROFILEPHOTOADD = 265;

  private static final int LAYOUT_LISTITEMPROFILESTORY = 266;

  private static final int LAYOUT_LISTITEMPROFILESTORYADD = 267;

  private static final int LAYOUT_LISTITEMPURCHASECOIN = 268;

  private static final int LAYOUT_LISTITEMPURCHASEMATCH = 269;

  private static final int LAYOUT_LISTITEMPURCHASEMESSAGE = 270;

  private static final int LAYOUT_LISTITEMREGIONSELECTION = 271;

  private static final int LAYOUT_LISTITEMWELCOMEMESSAGEADDMEDIA = 272;

  private static final int LAYOUT_LISTITEMWELCOMEMESSAGEMEDIA = 273;

  private static final int LAYOUT_PAGERADAPTERPREMIUMMEDIAGIFTS = 274;

  private static final int LAYOUT_SELECTIONINFORMATION = 275;

  private static final int LAYOUT_VIEWANIMATIONSUPERVISEDCALL = 276;

  private static final int LAYOUT_VIEWAPPLYSTREAMERPAGETITLE = 277;

  private static final int LAYOUT_VIEWBANNER = 278;

  private static final int LAYOUT_VIEWCIRCULARPROFILEPICTURE = 279;

  private static final int LAYOUT_VIEWCOLORPICKER = 280;

  private static final int LAYOUT_VIEWCOPYCLIPBOARD = 281;

  private static final int LAYOUT_VIEWCOUNTDOWNDIGIT = 282;

  private static final int LAYOUT_VIEWCOUNTDOWNDIGITGROUP = 283;

  private static final int LAYOUT_VIEWCOUNTDOWNTIMER = 284;

  private static final int LAYOUT_VIEWCOUNTRYPHONECODE = 285;

  private static final int LAYOUT_VIEWGIFTSELECTION = 286;

  private static final int LAYOUT_VIEWINCALLNOTIFICATION = 287;

  private static final int LAYOUT_VIEWLINKEDACCOUNT = 288;

  private static final int LAYOUT_VIEWMEDIATHUMBNAILCONTAINER = 289;

  private static final int LAYOUT_VIEWMOCKWATCHSTREAM = 290;

  private static final int LAYOUT_VIEWNOTIFICATIONPERMISSIONBANNER = 291;

  private static final int LAYOUT_VIEWPERMISSIONREQUESTROW = 292;

  private static final int LAYOUT_VIEWPNGGIFT = 293;

  private static final int LAYOUT_VIEWPREMIUMMEDIAUPLOADPROGRESS = 294;

  private static final int LAYOUT_VIEWRADIOGROUPSELECTION = 295;

  private static final int LAYOUT_VIEWSPECIALGIFTVIPPROFILEIMAGE = 296;

  private static final int LAYOUT_VIEWSPECIALOFFERCOINBANNER = 297;

  private static final int LAYOUT_VIEWSPECIALOFFERCRAZYSALEBUTTON = 298;

  private static final int LAYOUT_VIEWSUCCESSPASSWORDCHANGEDDIALOG = 299;

  /**
   * This is the highest value, and it is the one the lookup capacity is set to. When a layout is
   * appended after it, raise that capacity so the two stay in step.
   */
  private static final int LAYOUT_VIEWVERTICALSEEKBAR = 300;

  /**
   * The initial capacity of 300 equals the largest constant here, LAYOUT_VIEWVERTICALSEEKBAR. A
   * SparseIntArray grows on its own when more keys are put than this, so the number only presets
   * storage and is not a limit. Adding a layout past 300 still works, but the array may have to
   * reallocate while it is filled. Keys are kept sorted and found by binary search, so every
   * constant must stay unique: putting a second mapping under an existing id replaces the first
   * instead of adding one.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(300);
}
