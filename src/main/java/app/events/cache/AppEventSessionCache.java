package app.events.cache;

import android.content.Context;

import com.facebook.appevents.PersistedEvents;
import com.facebook.appevents.SessionEventsState;
import com.facebook.internal.AttributionIdentifiers;

import factories.PackageIdSetFactory;

import resolver.DivFieldResolver;

import runtime.NullChecks;

import safety.CrashGuard;

import sdk.SdkContext;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps one SessionEventsState per AccessTokenAppIdPair key. Every public method is synchronized
 * on this instance, so map reads and writes made through these methods never interleave.
 */
public final class AppEventSessionCache {
    /**
     * The reference never changes, but the map's contents do. Code that reaches the map through
     * this public field does not hold this instance's lock the way the methods below do. Values
     * read back by the methods are cast to SessionEventsState.
     */
    public final HashMap stateMap;

    // Mode 1 starts with an empty state map; any other mode builds the map from the fixed package list.
    public AppEventSessionCache(int version) {
        // Only the exact value 1 selects the empty map. Every other value, including 0, negative
        // numbers and 2, falls to the default branch.
        switch (version){
            case 1:
                this.stateMap = new HashMap<>();
                break;
            default: this.stateMap =
            PackageIdSetFactory.fromPairs(
                DivFieldResolver.createPair("android.rk.RockVideoPlayer"),
                DivFieldResolver.createPair("br.com.bb.android"),
                DivFieldResolver.createPair("caf.com.fmapp2"),
                DivFieldResolver.createPair("cn.nubia.calculator2.preset"),
                DivFieldResolver.createPair("cn.nubia.calendar.preset"),
                DivFieldResolver.createPair("cn.nubia.mms"),
                DivFieldResolver.createPair("cn.wps.moffice_eng"),
                DivFieldResolver.createPair("cn.xender"),
                DivFieldResolver.createPair("cn.zte.music"),
                DivFieldResolver.createPair("co.paranoidandroid.camera"),
                DivFieldResolver.createPair("com.accuweather.android"),
                DivFieldResolver.createPair("com.acer.camera"),
                DivFieldResolver.createPair("com.acer.muse"),
                DivFieldResolver.createPair("com.adao.android.afm"),
                DivFieldResolver.createPair("com.adobe.reader"),
                DivFieldResolver.createPair("com.alcatel.music5"),
                DivFieldResolver.createPair("com.alibaba.aliexpresshd"),
                DivFieldResolver.createPair("com.allgoritm.youla"),
                DivFieldResolver.createPair("com.amazon.avod"),
                DivFieldResolver.createPair("com.amazon.calculator"),
                DivFieldResolver.createPair("com.amazon.camera"),
                DivFieldResolver.createPair("com.amazon.kindle.personal_video"),
                DivFieldResolver.createPair("com.andrew.apollo"),
                DivFieldResolver.createPair("com.android.bbkcalculator"),
                DivFieldResolver.createPair("com.android.browser"),
                DivFieldResolver.createPair("com.android.calculator2"),
                DivFieldResolver.createPair("com.android.calculatortecno"),
                DivFieldResolver.createPair("com.android.calendar"),
                DivFieldResolver.createPair("com.android.camera"),
                DivFieldResolver.createPair("com.android.camera2"),
                DivFieldResolver.createPair("com.android.camera3"),
                DivFieldResolver.createPair("com.android.camerabq"),
                DivFieldResolver.createPair("com.android.chrome"),
                DivFieldResolver.createPair("com.android.contacts"),
                DivFieldResolver.createPair("com.android.dialer"),
                DivFieldResolver.createPair("com.android.documentsui"),
                DivFieldResolver.createPair("com.android.email"),
                DivFieldResolver.createPair("com.android.fileexplorer"),
                DivFieldResolver.createPair("com.android.filemanager"),
                DivFieldResolver.createPair("com.android.FileManager.Activity"),
                DivFieldResolver.createPair("com.android.fmradio"),
                DivFieldResolver.createPair("com.android.gallery"),
                DivFieldResolver.createPair("com.android.gallery3d"),
                DivFieldResolver.createPair("com.android.hplayer"),
                DivFieldResolver.createPair("com.android.htccontacts"),
                DivFieldResolver.createPair("com.android.htcdialer"),
                DivFieldResolver.createPair("com.android.hwcamera"),
                DivFieldResolver.createPair("com.android.incallui"),
                DivFieldResolver.createPair("com.android.mediacenter"),
                DivFieldResolver.createPair("com.android.messaging"),
                DivFieldResolver.createPair("com.android.mifileexplorer"),
                DivFieldResolver.createPair("com.android.mms"),
                DivFieldResolver.createPair("com.android.music"),
                DivFieldResolver.createPair("com.android.notes"),
                DivFieldResolver.createPair("com.android.phone"),
                DivFieldResolver.createPair("com.android.providers.downloads"),
                DivFieldResolver.createPair("com.android.providers.downloads.ui"),
                DivFieldResolver.createPair("com.android.qrdfileexplorer"),
                DivFieldResolver.createPair("com.android.rk"),
                DivFieldResolver.createPair("com.android.samsung.downloadpage"),
                DivFieldResolver.createPair("com.android.smemo"),
                DivFieldResolver.createPair("com.android.vending"),
                DivFieldResolver.createPair("com.android.video"),
                DivFieldResolver.createPair("com.android.videoeditor"),
                DivFieldResolver.createPair("com.android.VideoPlayer"),
                DivFieldResolver.createPair("com.android.yepvieoplayer"),
                DivFieldResolver.createPair("com.android2.calculator3"),
                DivFieldResolver.createPair("com.androidwithlove.viewer"),
                DivFieldResolver.createPair("com.antivirus"),
                DivFieldResolver.createPair("com.ape.calculator2"),
                DivFieldResolver.createPair("com.ape.filemanager"),
                DivFieldResolver.createPair("com.ape.fmradio"),
                DivFieldResolver.createPair("com.ape.music"),
                DivFieldResolver.createPair("com.apn.mobile.browser"),
                DivFieldResolver.createPair("com.apn.mobile.browser.zte"),
                DivFieldResolver.createPair("com.app.tokobagus.betterb"),
                DivFieldResolver.createPair("com.apps.go.clean.boost.master"),
                DivFieldResolver.createPair("com.appstar.callrecorder"),
                DivFieldResolver.createPair("com.appvn.mobi"),
                DivFieldResolver.createPair("com.asus.android.fmradio"),
                DivFieldResolver.createPair("com.asus.browser"),
                DivFieldResolver.createPair("com.asus.calculator"),
                DivFieldResolver.createPair("com.asus.calendar"),
                DivFieldResolver.createPair("com.asus.camera"),
                DivFieldResolver.createPair("com.asus.cncontacts"),
                DivFieldResolver.createPair("com.asus.contacts"),
                DivFieldResolver.createPair("com.asus.email"),
                DivFieldResolver.createPair("com.asus.ephoto"),
                DivFieldResolver.createPair("com.asus.filemanager"),
                DivFieldResolver.createPair("com.asus.fmradio"),
                DivFieldResolver.createPair("com.asus.message"),
                DivFieldResolver.createPair("com.asus.music"),
                DivFieldResolver.createPair("com.avast.android.mobilesecurity"),
                DivFieldResolver.createPair("com.aviary.android.feather"),
                DivFieldResolver.createPair("com.avito.android"),
                DivFieldResolver.createPair("com.badoo.mobile"),
                DivFieldResolver.createPair("com.baviux.voicechanger"),
                DivFieldResolver.createPair("com.bbk.calendar"),
                DivFieldResolver.createPair("com.bbm"),
                DivFieldResolver.createPair("com.bellabytes.xcamlg"),
                DivFieldResolver.createPair("com.bird.filemanager.view"),
                DivFieldResolver.createPair("com.bitstrips.imoji"),
                DivFieldResolver.createPair("com.blackberry.calendar"),
                DivFieldResolver.createPair("com.blackberry.camera"),
                DivFieldResolver.createPair("com.blackberry.contacts"),
                DivFieldResolver.createPair("com.blackberry.notes"),
                DivFieldResolver.createPair("com.blackmoonit.android.FileBrowser"),
                DivFieldResolver.createPair("com.booking"),
                DivFieldResolver.createPair("com.boxer.calendar"),
                DivFieldResolver.createPair("com.bq.camerabq"),
                DivFieldResolver.createPair("com.bq.gallerybq"),
                DivFieldResolver.createPair("com.bsb.hike"),
                DivFieldResolver.createPair("com.bsgmod.camera"),
                DivFieldResolver.createPair("com.caf.fmradio"),
                DivFieldResolver.createPair("com.cam001.selfie"),
                DivFieldResolver.createPair("com.camerasideas.instashot"),
                DivFieldResolver.createPair("com.cardinalblue.piccollage.google"),
                DivFieldResolver.createPair("com.chase.sig.android"),
                DivFieldResolver.createPair("com.chrome.beta"),
                DivFieldResolver.createPair("com.chrome.canary"),
                DivFieldResolver.createPair("com.chrome.dev"),
                DivFieldResolver.createPair("com.cleanmaster.mguard"),
                DivFieldResolver.createPair("com.cleanmaster.security"),
                DivFieldResolver.createPair("com.clearchannel.iheartradio.controller"),
                DivFieldResolver.createPair("com.cmcm.lite"),
                DivFieldResolver.createPair("com.cmcm.locker"),
                DivFieldResolver.createPair("com.codeaurora.fmradio"),
                DivFieldResolver.createPair("com.coloros.filemanager"),
                DivFieldResolver.createPair("com.coloros.gallery3d"),
                DivFieldResolver.createPair("com.coloros.video"),
                DivFieldResolver.createPair("com.commsource.beautyplus"),
                DivFieldResolver.createPair("com.contextlogic.wish"),
                DivFieldResolver.createPair("com.cooliris.media"),
                DivFieldResolver.createPair("com.coolpad.music"),
                DivFieldResolver.createPair("com.cootek.smartinputv5"),
                DivFieldResolver.createPair("com.crdroid.music"),
                DivFieldResolver.createPair("com.csam.icici.bank.imobile"),
                DivFieldResolver.createPair("com.cyanogenmod.eleven"),
                DivFieldResolver.createPair("com.cyberlink.MovieEditor"),
                DivFieldResolver.createPair("com.cyberlink.youcammakeup"),
                DivFieldResolver.createPair("com.cyberlink.youperfect"),
                DivFieldResolver.createPair("com.cyngn.browser"),
                DivFieldResolver.createPair("com.cyngn.cameranext"),
                DivFieldResolver.createPair("com.cyngn.cameranextmod2"),
                DivFieldResolver.createPair("com.cyngn.dialer"),
                DivFieldResolver.createPair("com.cyworld.camera"),
                DivFieldResolver.createPair("com.dama.camera2"),
                DivFieldResolver.createPair("com.devexpert.weather"),
                DivFieldResolver.createPair("com.devuni.flashlight"),
                DivFieldResolver.createPair("com.dialer.martin077"),
                DivFieldResolver.createPair("com.dianxinos.dxbs"),
                DivFieldResolver.createPair("com.dianxinos.optimizer.duplay"),
                DivFieldResolver.createPair("com.digidust.elokence.akinator.freemium"),
                DivFieldResolver.createPair("com.domobile.applock"),
                DivFieldResolver.createPair("com.dot.messenging"),
                DivFieldResolver.createPair("com.dot.music"),
                DivFieldResolver.createPair("com.droidlogic.FileBrower"),
                DivFieldResolver.createPair("com.droidlogic.videoplayer"),
                DivFieldResolver.createPair("com.dropbox.android"),
                DivFieldResolver.createPair("com.duapps.recorder"),
                DivFieldResolver.createPair("com.duolingo"),
                DivFieldResolver.createPair("com.ea.gp.nbamobile"),
                DivFieldResolver.createPair("com.ebay.mobile"),
                DivFieldResolver.createPair("com.ehawk.antivirus.applock.wifi"),
                DivFieldResolver.createPair("com.estrongs.android.pop"),
                DivFieldResolver.createPair("com.evenwell.fmradio"),
                DivFieldResolver.createPair("com.evernote"),
                DivFieldResolver.createPair("com.example.android.notepad"),
                DivFieldResolver.createPair("com.facebook.katana"),
                DivFieldResolver.createPair("com.facebook.lite"),
                DivFieldResolver.createPair("com.facebook.mlite"),
                DivFieldResolver.createPair("com.facebook.orca"),
                DivFieldResolver.createPair("com.facebook.pages.app"),
                DivFieldResolver.createPair("com.fihtdc.filemanager"),
                DivFieldResolver.createPair("com.fihtdc.fmradio"),
                DivFieldResolver.createPair("com.fihtdc.gallery"),
                DivFieldResolver.createPair("com.fihtdc.music"),
                DivFieldResolver.createPair("com.fihtdc.note"),
                DivFieldResolver.createPair("com.fineos.calculator"),
                DivFieldResolver.createPair("com.fineos.calendar"),
                DivFieldResolver.createPair("com.fineos.camera"),
                DivFieldResolver.createPair("com.fineos.fileexplorer"),
                DivFieldResolver.createPair("com.fineos.gallery3d"),
                DivFieldResolver.createPair("com.fineos.music"),
                DivFieldResolver.createPair("com.fineos.notes"),
                DivFieldResolver.createPair("com.flipkart.android"),
                DivFieldResolver.createPair("com.fly.android.notes"),
                DivFieldResolver.createPair("com.fmradio"),
                DivFieldResolver.createPair("com.forshared"),
                DivFieldResolver.createPair("com.freeme.calculator"),
                DivFieldResolver.createPair("com.freeme.camera"),
                DivFieldResolver.createPair("com.freeme.filemanager"),
                DivFieldResolver.createPair("com.freeme.video"),
                DivFieldResolver.createPair("com.fujitsu.mobile_phone.camera"),
                DivFieldResolver.createPair("com.gaana"),
                DivFieldResolver.createPair("com.gbc.filemanager"),
                DivFieldResolver.createPair("com.gilda.filemanager"),
                DivFieldResolver.createPair("com.gionee.filemanager"),
                DivFieldResolver.createPair("com.gionee.gallery"),
                DivFieldResolver.createPair("com.gionee.note"),
                DivFieldResolver.createPair("com.gionee.video"),
                DivFieldResolver.createPair("com.gojek.app"),
                DivFieldResolver.createPair("com.google.android"),
                DivFieldResolver.createPair("com.google.android.apps.chromecast.app"),
                DivFieldResolver.createPair("com.google.android.apps.chrometophone"),
                DivFieldResolver.createPair("com.google.android.apps.docs"),
                DivFieldResolver.createPair("com.google.android.apps.docs.editors.sheets"),
                DivFieldResolver.createPair("com.google.android.apps.docs.editors.slides"),
                DivFieldResolver.createPair("com.google.android.apps.hangoutsdialer"),
                DivFieldResolver.createPair("com.google.android.apps.m4b"),
                DivFieldResolver.createPair("com.google.android.apps.magazines"),
                DivFieldResolver.createPair("com.google.android.apps.maps"),
                DivFieldResolver.createPair("com.google.android.apps.meetings"),
                DivFieldResolver.createPair("com.google.android.apps.messaging"),
                DivFieldResolver.createPair("com.google.android.apps.photos"),
                DivFieldResolver.createPair("com.google.android.apps.tachyon"),
                DivFieldResolver.createPair("com.google.android.apps.translate"),
                DivFieldResolver.createPair("com.google.android.apps.youtube.gaming"),
                DivFieldResolver.createPair("com.google.android.apps.youtube.kids"),
                DivFieldResolver.createPair("com.google.android.apps.youtube.mango"),
                DivFieldResolver.createPair("com.google.android.browser"),
                DivFieldResolver.createPair("com.google.android.calculator"),
                DivFieldResolver.createPair("com.google.android.calendar"),
                DivFieldResolver.createPair("com.google.android.camera"),
                DivFieldResolver.createPair("com.google.android.contacts"),
                DivFieldResolver.createPair("com.google.android.dialer"),
                DivFieldResolver.createPair("com.google.android.email"),
                DivFieldResolver.createPair("com.google.android.fmradio"),
                DivFieldResolver.createPair("com.google.android.gallery3d"),
                DivFieldResolver.createPair("com.google.android.gm"),
                DivFieldResolver.createPair("com.google.android.music"),
                DivFieldResolver.createPair("com.google.android.ogyoutube"),
                DivFieldResolver.createPair("com.google.android.Redmi4X"),
                DivFieldResolver.createPair("com.google.android.street"),
                DivFieldResolver.createPair("com.google.android.talk"),
                DivFieldResolver.createPair("com.google.android.videoeditor"),
                DivFieldResolver.createPair("com.google.android.videos"),
                DivFieldResolver.createPair("com.google.android.youtube"),
                DivFieldResolver.createPair("com.google.chromeremotedesktop"),
                DivFieldResolver.createPair("com.google.clone.dialer"),
                DivFieldResolver.createPair("com.grabtaxi.passenger"),
                DivFieldResolver.createPair("com.groupon"),
                DivFieldResolver.createPair("com.halo.wifikey.wifilocating"),
                DivFieldResolver.createPair("com.hb.dialer.free"),
                DivFieldResolver.createPair("com.hct.fileexplorer"),
                DivFieldResolver.createPair("com.himedia.music"),
                DivFieldResolver.createPair("com.hisense.music"),
                DivFieldResolver.createPair("com.hitv.explorer"),
                DivFieldResolver.createPair("com.hlcsdev.x.notepad"),
                DivFieldResolver.createPair("com.hmdglobal.camera2"),
                DivFieldResolver.createPair("com.htc.album"),
                DivFieldResolver.createPair("com.htc.android.mail"),
                DivFieldResolver.createPair("com.htc.calculator"),
                DivFieldResolver.createPair("com.htc.calendar"),
                DivFieldResolver.createPair("com.htc.camera"),
                DivFieldResolver.createPair("com.htc.contacts"),
                DivFieldResolver.createPair("com.htc.filemanager"),
                DivFieldResolver.createPair("com.htc.fm"),
                DivFieldResolver.createPair("com.htc.htccnfilemanager"),
                DivFieldResolver.createPair("com.htc.htcdialer"),
                DivFieldResolver.createPair("com.htc.music"),
                DivFieldResolver.createPair("com.htc.notes"),
                DivFieldResolver.createPair("com.htc.sense.browser"),
                DivFieldResolver.createPair("com.htc.sense.mms"),
                DivFieldResolver.createPair("com.huaqin.mynotes"),
                DivFieldResolver.createPair("com.ijinshan.kbatterydoctor_en"),
                DivFieldResolver.createPair("com.imo.android.imoim"),
                DivFieldResolver.createPair("com.instagram.android"),
                DivFieldResolver.createPair("com.intsig.camscanner"),
                DivFieldResolver.createPair("com.ismaker.android.simsimi"),
                DivFieldResolver.createPair("com.jb.emoji.gokeyboard"),
                DivFieldResolver.createPair("com.jb.gokeyboard"),
                DivFieldResolver.createPair("com.jb.gosms"),
                DivFieldResolver.createPair("com.jio.jioplay.tv"),
                DivFieldResolver.createPair("com.jio.media.jiobeats"),
                DivFieldResolver.createPair("com.jio.myjio"),
                DivFieldResolver.createPair("com.joeware.android.gpulumera"),
                DivFieldResolver.createPair("com.joom"),
                DivFieldResolver.createPair("com.jrdcom.android.gallery3d"),
                DivFieldResolver.createPair("com.jrdcom.filemanager"),
                DivFieldResolver.createPair("com.jrdcom.filemanager.bb"),
                DivFieldResolver.createPair("com.jrdcom.fmradio"),
                DivFieldResolver.createPair("com.jrdcom.music"),
                DivFieldResolver.createPair("com.jrdcom.soscontacts"),
                DivFieldResolver.createPair("com.jrdcom.ui.notes"),
                DivFieldResolver.createPair("com.jrdcom.videoplayer"),
                DivFieldResolver.createPair("com.kakao.talk"),
                DivFieldResolver.createPair("com.kii.safe"),
                DivFieldResolver.createPair("com.kms.free"),
                DivFieldResolver.createPair("com.ksmobile.cb"),
                DivFieldResolver.createPair("com.kyocera.musicplayer"),
                DivFieldResolver.createPair("com.lazada.android"),
                DivFieldResolver.createPair("com.lbe.parallel.intl"),
                DivFieldResolver.createPair("com.lenovo.anyshare.gps"),
                DivFieldResolver.createPair("com.lenovo.calendar"),
                DivFieldResolver.createPair("com.lenovo.camera"),
                DivFieldResolver.createPair("com.lenovo.email"),
                DivFieldResolver.createPair("com.lenovo.FileBrowser"),
                DivFieldResolver.createPair("com.lenovo.FileBrowser.Pad"),
                DivFieldResolver.createPair("com.lenovo.FileBrowser2"),
                DivFieldResolver.createPair("com.lenovo.fm"),
                DivFieldResolver.createPair("com.lenovo.gallery"),
                DivFieldResolver.createPair("com.lenovo.ideafriend"),
                DivFieldResolver.createPair("com.lenovo.intlmb"),
                DivFieldResolver.createPair("com.lenovo.scg"),
                DivFieldResolver.createPair("com.lenovo.videoplayer"),
                DivFieldResolver.createPair("com.leo.appmaster"),
                DivFieldResolver.createPair("com.letv.android.filemanager"),
                DivFieldResolver.createPair("com.letv.android.note"),
                DivFieldResolver.createPair("com.letv.android.videoplayer"),
                DivFieldResolver.createPair("com.lge.app.richnote"),
                DivFieldResolver.createPair("com.lge.camera"),
                DivFieldResolver.createPair("com.lge.camera8i8h"),
                DivFieldResolver.createPair("com.lge.cammra"),
                DivFieldResolver.createPair("com.lge.email"),
                DivFieldResolver.createPair("com.lge.filemanager"),
                DivFieldResolver.createPair("com.lge.fmradio"),
                DivFieldResolver.createPair("com.lge.message"),
                DivFieldResolver.createPair("com.lge.music"),
                DivFieldResolver.createPair("com.lge.Notebook"),
                DivFieldResolver.createPair("com.lge.videoplayer"),
                DivFieldResolver.createPair("com.linecorp.b612.android"),
                DivFieldResolver.createPair("com.linkedin.android"),
                DivFieldResolver.createPair("com.lionmobi.powerclean"),
                DivFieldResolver.createPair("com.lu.fileexplorer"),
                DivFieldResolver.createPair("com.m0narx.fileexplorer"),
                DivFieldResolver.createPair("com.mados.madcamera"),
                DivFieldResolver.createPair("com.mars.miuifilemanager"),
                DivFieldResolver.createPair("com.mediatek.camera"),
                DivFieldResolver.createPair("com.mediatek.filemanager"),
                DivFieldResolver.createPair("com.mediatek.FMRadio"),
                DivFieldResolver.createPair("com.mediatek.notebook"),
                DivFieldResolver.createPair("com.mediatek.videoplayer"),
                DivFieldResolver.createPair("com.meizu.filemanager"),
                DivFieldResolver.createPair("com.meizu.flyme.calculator"),
                DivFieldResolver.createPair("com.meizu.media.camera"),
                DivFieldResolver.createPair("com.meizu.media.gallery"),
                DivFieldResolver.createPair("com.meizu.media.music"),
                DivFieldResolver.createPair("com.meizu.media.video"),
                DivFieldResolver.createPair("com.meizu.notepaper"),
                DivFieldResolver.createPair("com.mercadolibre"),
                DivFieldResolver.createPair("com.mhoffs.filemanagerplusfree"),
                DivFieldResolver.createPair("com.microsoft.office.excel"),
                DivFieldResolver.createPair("com.microsoft.office.outlook"),
                DivFieldResolver.createPair("com.microsoft.office.word"),
                DivFieldResolver.createPair("com.mikersmicros.fm_unlock"),
                DivFieldResolver.createPair("com.mimedia.gallery"),
                DivFieldResolver.createPair("com.miui.calculator"),
                DivFieldResolver.createPair("com.miui.fm"),
                DivFieldResolver.createPair("com.miui.fmradio"),
                DivFieldResolver.createPair("com.miui.gallery"),
                DivFieldResolver.createPair("com.miui.globalvideo"),
                DivFieldResolver.createPair("com.miui.notes"),
                DivFieldResolver.createPair("com.miui.player"),
                DivFieldResolver.createPair("com.miui.video"),
                DivFieldResolver.createPair("com.mobilemotion.dubsmash"),
                DivFieldResolver.createPair("com.mobimail.zte"),
                DivFieldResolver.createPair("com.modaco.cameralauncher"),
                DivFieldResolver.createPair("com.motorola.blur.conversations"),
                DivFieldResolver.createPair("com.motorola.blur.messaging"),
                DivFieldResolver.createPair("com.motorola.blur.music"),
                DivFieldResolver.createPair("com.motorola.camera"),
                DivFieldResolver.createPair("com.motorola.email"),
                DivFieldResolver.createPair("com.motorola.filemanager"),
                DivFieldResolver.createPair("com.motorola.fmplayer"),
                DivFieldResolver.createPair("com.motorola.fmradio"),
                DivFieldResolver.createPair("com.motorola.gallery"),
                DivFieldResolver.createPair("com.motorola.messaging"),
                DivFieldResolver.createPair("com.motorola.motoemail"),
                DivFieldResolver.createPair("com.motorola.mtkfmplayer"),
                DivFieldResolver.createPair("com.musixmatch.android.lyrify"),
                DivFieldResolver.createPair("com.muvee.ve4"),
                DivFieldResolver.createPair("com.muvee.vea"),
                DivFieldResolver.createPair("com.mxtech.videoplayer.ad"),
                DivFieldResolver.createPair("com.myairtelapp"),
                DivFieldResolver.createPair("com.myfitnesspal.android"),
                DivFieldResolver.createPair("com.myntra.android"),
                DivFieldResolver.createPair("com.myos.camera"),
                DivFieldResolver.createPair("com.myos.videoplayer"),
                DivFieldResolver.createPair("com.myself.videoplayer"),
                DivFieldResolver.createPair("com.myyearbook.m"),
                DivFieldResolver.createPair("com.narvii.amino.master"),
                DivFieldResolver.createPair("com.navyfederal.android"),
                DivFieldResolver.createPair("com.nearme.note"),
                DivFieldResolver.createPair("com.netco.camera"),
                DivFieldResolver.createPair("com.netflix.mediaclient"),
                DivFieldResolver.createPair("com.nexstreaming.app.kinemasterfree"),
                DivFieldResolver.createPair("com.ninegag.android.app"),
                DivFieldResolver.createPair("com.nomotorola.MotGallery2"),
                DivFieldResolver.createPair("com.ogqcorp.bgh"),
                DivFieldResolver.createPair("com.olx.southasia"),
                DivFieldResolver.createPair("com.oneplus.calculator"),
                DivFieldResolver.createPair("com.oneplus.calendar"),
                DivFieldResolver.createPair("com.oneplus.camera"),
                DivFieldResolver.createPair("com.oneplus.filemanager"),
                DivFieldResolver.createPair("com.oneplus.note"),
                DivFieldResolver.createPair("com.ontim.movstarbrowsershotcut"),
                DivFieldResolver.createPair("com.ontim.videoplayer"),
                DivFieldResolver.createPair("com.opera.browser"),
                DivFieldResolver.createPair("com.opera.mini.native"),
                DivFieldResolver.createPair("com.oppo.camera"),
                DivFieldResolver.createPair("com.oppo.filemanager"),
                DivFieldResolver.createPair("com.oppo.gallery3d"),
                DivFieldResolver.createPair("com.oppo.music"),
                DivFieldResolver.createPair("com.oppo.video"),
                DivFieldResolver.createPair("com.outfit7.mytalkingtomfree"),
                DivFieldResolver.createPair("com.outfit7.talkingtom"),
                DivFieldResolver.createPair("com.ovelin.guitartuna"),
                DivFieldResolver.createPair("com.pandora.android"),
                DivFieldResolver.createPair("com.pantech.app.calculator"),
                DivFieldResolver.createPair("com.pantech.app.mms"),
                DivFieldResolver.createPair("com.pantech.app.movie"),
                DivFieldResolver.createPair("com.pantech.app.music"),
                DivFieldResolver.createPair("com.pantech.app.music.verizon"),
                DivFieldResolver.createPair("com.pantech.app.notepad"),
                DivFieldResolver.createPair("com.pantech.app.skycamera"),
                DivFieldResolver.createPair("com.pantech.filemanager"),
                DivFieldResolver.createPair("com.pekall.fmradio"),
                DivFieldResolver.createPair("com.phone.videoplayer"),
                DivFieldResolver.createPair("com.phonepe.app"),
                DivFieldResolver.createPair("com.picsart.studio"),
                DivFieldResolver.createPair("com.pinterest"),
                DivFieldResolver.createPair("com.pms.cameranextmod7"),
                DivFieldResolver.createPair("com.pof.android"),
                DivFieldResolver.createPair("com.popularapp.periodcalendar"),
                DivFieldResolver.createPair("com.psafe.msuite"),
                DivFieldResolver.createPair("com.qihoo.security"),
                DivFieldResolver.createPair("com.qihoo.security.lite"),
                DivFieldResolver.createPair("com.qiyi.video.zte"),
                DivFieldResolver.createPair("com.quicinc.fmradio"),
                DivFieldResolver.createPair("com.quvideo.xiaoying"),
                DivFieldResolver.createPair("com.rhmsoft.fm"),
                DivFieldResolver.createPair("com.rhmsoft.fm.hd"),
                DivFieldResolver.createPair("com.rhmsoft.fm.pro"),
                DivFieldResolver.createPair("com.roidapp.photogrid"),
                DivFieldResolver.createPair("com.rsupport.mvagent"),
                DivFieldResolver.createPair("com.samsung.android.app.dialertab"),
                DivFieldResolver.createPair("com.samsung.android.calendar"),
                DivFieldResolver.createPair("com.samsung.android.contacts"),
                DivFieldResolver.createPair("com.samsung.android.dialer"),
                DivFieldResolver.createPair("com.samsung.android.email.provider"),
                DivFieldResolver.createPair("com.samsung.android.email.ui"),
                DivFieldResolver.createPair("com.samsung.android.messaging"),
                DivFieldResolver.createPair("com.samsung.android.video"),
                DivFieldResolver.createPair("com.samsung.app.fmradio"),
                DivFieldResolver.createPair("com.samsung.everglades.video"),
                DivFieldResolver.createPair("com.samsung.video"),
                DivFieldResolver.createPair("com.samsung.videohub"),
                DivFieldResolver.createPair("com.scimob.ninetyfour.percent"),
                DivFieldResolver.createPair("com.sec.android.app.calculator"),
                DivFieldResolver.createPair("com.sec.android.app.camera"),
                DivFieldResolver.createPair("com.sec.android.app.dialertab"),
                DivFieldResolver.createPair("com.sec.android.app.fm"),
                DivFieldResolver.createPair("com.sec.android.app.popupcalculator"),
                DivFieldResolver.createPair("com.sec.android.app.sbrowser"),
                DivFieldResolver.createPair("com.sec.android.app.snotebook"),
                DivFieldResolver.createPair("com.sec.android.app.ve"),
                DivFieldResolver.createPair("com.sec.android.app.vefull"),
                DivFieldResolver.createPair("com.sec.android.app.videoplayer"),
                DivFieldResolver.createPair("com.sec.android.gallery3d"),
                DivFieldResolver.createPair("com.sec.android.quickmemo"),
                DivFieldResolver.createPair("com.sec.myfile"),
                DivFieldResolver.createPair("com.sgiggle.production"),
                DivFieldResolver.createPair("com.shazam.android"),
                DivFieldResolver.createPair("com.sirma.mobile.bible.android"),
                DivFieldResolver.createPair("com.siui.android.calculator"),
                DivFieldResolver.createPair("com.siui.android.camera"),
                DivFieldResolver.createPair("com.siui.android.filemanager"),
                DivFieldResolver.createPair("com.siui.android.gallery"),
                DivFieldResolver.createPair("com.siui.android.memo"),
                DivFieldResolver.createPair("com.skype.raider"),
                DivFieldResolver.createPair("com.smule.singandroid"),
                DivFieldResolver.createPair("com.snapchat.android"),
                DivFieldResolver.createPair("com.snapdeal.main"),
                DivFieldResolver.createPair("com.socialnmobile.dictapps.notepad.color.note"),
                DivFieldResolver.createPair("com.softwinner.explore"),
                DivFieldResolver.createPair("com.sony.snei.mu.phone"),
                DivFieldResolver.createPair("com.sony.tvsideview.videoph"),
                DivFieldResolver.createPair("com.sonyericsson.android.camera"),
                DivFieldResolver.createPair("com.sonyericsson.android.camera3d"),
                DivFieldResolver.createPair("com.sonyericsson.android.socialphonebook"),
                DivFieldResolver.createPair("com.sonyericsson.conversations"),
                DivFieldResolver.createPair("com.sonyericsson.fmradio"),
                DivFieldResolver.createPair("com.sonyericsson.music"),
                DivFieldResolver.createPair("com.sonyericsson.notes"),
                DivFieldResolver.createPair("com.sonyericsson.video"),
                DivFieldResolver.createPair("com.sonymobile.android.contacts"),
                DivFieldResolver.createPair("com.sonymobile.android.dialer"),
                DivFieldResolver.createPair("com.sonymobile.browser"),
                DivFieldResolver.createPair("com.sonymobile.calendar"),
                DivFieldResolver.createPair("com.sonymobile.email"),
                DivFieldResolver.createPair("com.sonymobile.exactcalculator"),
                DivFieldResolver.createPair("com.sonymobile.notes"),
                DivFieldResolver.createPair("com.soundcloud.android"),
                DivFieldResolver.createPair("com.sphinxvn.lgvideos"),
                DivFieldResolver.createPair("com.spotify.music"),
                DivFieldResolver.createPair("com.sprd.fileexplorer"),
                DivFieldResolver.createPair("com.sprd.note"),
                DivFieldResolver.createPair("com.springwalk.mediaconverter"),
                DivFieldResolver.createPair("com.ss.android.ugc.trill"),
                DivFieldResolver.createPair("com.studiosol.palcomp3"),
                DivFieldResolver.createPair("com.surpax.ledflashlight.panel"),
                DivFieldResolver.createPair("com.sygic.aura"),
                DivFieldResolver.createPair("com.symantec.mobilesecurity"),
                DivFieldResolver.createPair("com.tct.calculator"),
                DivFieldResolver.createPair("com.tct.calculator.bb"),
                DivFieldResolver.createPair("com.tct.calculator2"),
                DivFieldResolver.createPair("com.tct.calendar"),
                DivFieldResolver.createPair("com.tct.camera"),
                DivFieldResolver.createPair("com.tct.contacts"),
                DivFieldResolver.createPair("com.tct.email"),
                DivFieldResolver.createPair("com.tct.fmradio"),
                DivFieldResolver.createPair("com.tct.fmradio.bb"),
                DivFieldResolver.createPair("com.tct.fmradio.blackberry"),
                DivFieldResolver.createPair("com.tct.gallery3d"),
                DivFieldResolver.createPair("com.tct.gallery3d.bb"),
                DivFieldResolver.createPair("com.tct.note"),
                DivFieldResolver.createPair("com.tct.tablet.filemanager"),
                DivFieldResolver.createPair("com.tct.tablet.gallery3d"),
                DivFieldResolver.createPair("com.telkomsel.telkomselcm"),
                DivFieldResolver.createPair("com.tencent.ibg.joox"),
                DivFieldResolver.createPair("com.tencent.mm"),
                DivFieldResolver.createPair("com.thundersoft.ucam"),
                DivFieldResolver.createPair("com.thunderst.radio"),
                DivFieldResolver.createPair("com.ti.fmrxapp"),
                DivFieldResolver.createPair("com.tinder"),
                DivFieldResolver.createPair("com.tokopedia.tkpd"),
                DivFieldResolver.createPair("com.touchtype.swiftkey"),
                DivFieldResolver.createPair("com.tplink.calculator"),
                DivFieldResolver.createPair("com.tplink.camera"),
                DivFieldResolver.createPair("com.tplink.filemanager"),
                DivFieldResolver.createPair("com.tplink.tpnotes"),
                DivFieldResolver.createPair("com.tplink.video"),
                DivFieldResolver.createPair("com.transsion.filemanager"),
                DivFieldResolver.createPair("com.truecaller"),
                DivFieldResolver.createPair("com.tumblr"),
                DivFieldResolver.createPair("com.tv.v18.viola"),
                DivFieldResolver.createPair("com.twitter.android"),
                DivFieldResolver.createPair("com.ubercab"),
                DivFieldResolver.createPair("com.ubercab.driver"),
                DivFieldResolver.createPair("com.uc.browser.en"),
                DivFieldResolver.createPair("com.UCMobile.intl"),
                DivFieldResolver.createPair("com.ume.browser.northamerica"),
                DivFieldResolver.createPair("com.utorrent.client"),
                DivFieldResolver.createPair("com.venticake.retrica"),
                DivFieldResolver.createPair("com.viber.voip"),
                DivFieldResolver.createPair("com.vivo.browser"),
                DivFieldResolver.createPair("com.vivo.email"),
                DivFieldResolver.createPair("com.vivo.FMRadio"),
                DivFieldResolver.createPair("com.vivo.gallery"),
                DivFieldResolver.createPair("com.vkontakte.android"),
                DivFieldResolver.createPair("com.wantu.activity"),
                DivFieldResolver.createPair("com.waze"),
                DivFieldResolver.createPair("com.weather.Weather"),
                DivFieldResolver.createPair("com.whatsapp"),
                DivFieldResolver.createPair("com.wileyfox.camera"),
                DivFieldResolver.createPair("com.wind.fmradio"),
                DivFieldResolver.createPair("com.wingtech.calc"),
                DivFieldResolver.createPair("com.wingtech.filemanager"),
                DivFieldResolver.createPair("com.wingtech.fmradio"),
                DivFieldResolver.createPair("com.xosp.filemanager"),
                DivFieldResolver.createPair("com.xvideostudio.videoeditor"),
                DivFieldResolver.createPair("com.yahoo.mobile.client.android.mail"),
                DivFieldResolver.createPair("com.yahoo.mobile.client.android.weather"),
                DivFieldResolver.createPair("com.yandex.browser"),
                DivFieldResolver.createPair("com.yulong.android.calendar"),
                DivFieldResolver.createPair("com.yulong.android.contacts"),
                DivFieldResolver.createPair("com.yulong.android.filebrowser"),
                DivFieldResolver.createPair("com.yulong.android.memo"),
                DivFieldResolver.createPair("com.yulong.android.videoplayer"),
                DivFieldResolver.createPair("com.yulong.coolmessage"),
                DivFieldResolver.createPair("com.yy.hiyo"),
                DivFieldResolver.createPair("com.zentertain.photoeditor"),
                DivFieldResolver.createPair("com.zhiliaoapp.musically"),
                DivFieldResolver.createPair("com.zte.camera"),
                DivFieldResolver.createPair("com.zte.videoplayer"),
                DivFieldResolver.createPair("com.ztemt.filemanager"),
                DivFieldResolver.createPair("com.zui.calculator"),
                DivFieldResolver.createPair("com.zui.camera"),
                DivFieldResolver.createPair("com.zui.cameragallery"),
                DivFieldResolver.createPair("com.zui.contacts"),
                DivFieldResolver.createPair("com.zui.email"),
                DivFieldResolver.createPair("com.zui.filemanager"),
                DivFieldResolver.createPair("com.zui.gallery"),
                DivFieldResolver.createPair("com.zui.mms"),
                DivFieldResolver.createPair("com.zui.notes"),
                DivFieldResolver.createPair("com.zui.videoplayer"),
                DivFieldResolver.createPair("deezer.android.app"),
                DivFieldResolver.createPair("flipboard.app"),
                DivFieldResolver.createPair("fm.a2d.s2"),
                DivFieldResolver.createPair("free.vpn.unblock.proxy.turbovpn"),
                DivFieldResolver.createPair("hotspotshield.android.vpn"),
                DivFieldResolver.createPair("in.amazon.mShop.android.shopping"),
                DivFieldResolver.createPair("in.startv.hotstar"),
                DivFieldResolver.createPair("jp.kyocera.camera"),
                DivFieldResolver.createPair("jp.kyocera.kyoceradrmgallery"),
                DivFieldResolver.createPair("jp.kyocera.memo"),
                DivFieldResolver.createPair("jp.naver.line.android"),
                DivFieldResolver.createPair("jp.naver.linecamera.android"),
                DivFieldResolver.createPair("kik.android"),
                DivFieldResolver.createPair("me.android.browser"),
                DivFieldResolver.createPair("mobi.mgeek.TunnyBrowser"),
                DivFieldResolver.createPair("my.android.calc"),
                DivFieldResolver.createPair("net.micode.notes"),
                DivFieldResolver.createPair("net.one97.paytm"),
                DivFieldResolver.createPair("net.oneplus.music"),
                DivFieldResolver.createPair("net.zedge.android"),
                DivFieldResolver.createPair("nextapp.fx"),
                DivFieldResolver.createPair("org.codeaurora.gallery"),
                DivFieldResolver.createPair("org.codeaurora.snapcam"),
                DivFieldResolver.createPair("org.cyanogenmod.snap"),
                DivFieldResolver.createPair("org.lineageos.eleven"),
                DivFieldResolver.createPair("org.lineageos.jelly"),
                DivFieldResolver.createPair("org.lineageos.snap"),
                DivFieldResolver.createPair("org.mightyfrog.android.simplenotepad"),
                DivFieldResolver.createPair("org.mmin.handycalc"),
                DivFieldResolver.createPair("org.mokee.eleven"),
                DivFieldResolver.createPair("org.mokee.venus"),
                DivFieldResolver.createPair("org.mozilla.firefox"),
                DivFieldResolver.createPair("org.omnirom.snap"),
                DivFieldResolver.createPair("org.openintents.cmfilemanager"),
                DivFieldResolver.createPair("org.openintents.filemanager"),
                DivFieldResolver.createPair("org.telegram.messenger"),
                DivFieldResolver.createPair("org.whiteglow.keepmynotes"),
                DivFieldResolver.createPair("panda.keyboard.emoji.theme"),
                DivFieldResolver.createPair("ru.mts.mymts"),
                DivFieldResolver.createPair("ru.ok.android"),
                DivFieldResolver.createPair("ru.sberbankmobile"),
                DivFieldResolver.createPair("sg.bigo.live"),
                DivFieldResolver.createPair("tunein.player"),
                DivFieldResolver.createPair("tv.twitch.android.app"),
                DivFieldResolver.createPair("video.like"),
                DivFieldResolver.createPair("vsin.t16_funny_photo"),
                DivFieldResolver.createPair("vStudio.Android.Camera360"),
                DivFieldResolver.createPair("wp.wattpad"),
                DivFieldResolver.createPair("xcxin.filexpert"),
                DivFieldResolver.createPair("zte.com.cn.cloudnotepad"),
                DivFieldResolver.createPair("zte.com.cn.filer")
            );
        }
    }

    /**
     * Merges persisted events into the per-pair session states. A null argument, or entries that
     * could not be read, returns at once and leaves the map unchanged. Events in each entry's list
     * are added in list order, after any events that state already held.
     */
    public final synchronized void accumulateEvents(PersistedEvents reason) {
        if (reason == null) {
            return;
        }
        // The entry set is only read while the crash guard has not disabled this object.
        boolean crashing = CrashGuard.isCrashing(reason);
        // Stays null unless the crash guard allowed the read and the entry set was read without
        // throwing.
        Set setSet = null;
        if (!crashing) {
            try {
                setSet = reason.events.entrySet();
                // The not-null check sits inside the try, so its failure goes to the crash guard
                // like any other throwable.
                NullChecks.checkExpressionNotNull(setSet, "events.entries");
            } catch (Throwable th) {
                // The throwable is recorded rather than rethrown, so this method does not
                // propagate it to the caller.
                CrashGuard.recordCrash(reason, th);
            }
        }
        if (setSet == null) {
            return;
        }
        for (Map.Entry entry : (Set<Map.Entry>) setSet) {
            // getOrCreateSessionState is synchronized on the same instance. Java monitors are
            // reentrant, so calling it while this method already holds the lock does not block.
            // The call may add a new entry to stateMap while this loop iterates the argument's
            // entries, which belong to a different map.
            SessionEventsState sessionState = getOrCreateSessionState((com.facebook.appevents.AccessTokenAppIdPair) entry.getKey());
            // A null state means no state could be created for this pair. That pair's events are
            // skipped and nothing is stored for it.
            if (sessionState != null) {
                for (com.facebook.appevents.AppEvent event : (List<com.facebook.appevents.AppEvent>) entry.getValue()) {
                    sessionState.addEvent(event);
                }
            }
        }
    }

    /**
     * Looks up the state for one pair without creating it. HashMap.get returns null for a pair
     * with no entry, and the map is left unchanged.
     */
    public final synchronized SessionEventsState getSessionState(com.facebook.appevents.AccessTokenAppIdPair accessTokenAppIdPair) {
        NullChecks.checkParameterNotNull(accessTokenAppIdPair, "accessTokenAppIdPair");
        return (SessionEventsState) this.stateMap.get(accessTokenAppIdPair);
    }

    /**
     * Total of the accumulated event counts across all pairs. For example, two states holding 3
     * and 5 events give 8, and an empty map gives 0. The sum is a plain int.
     */
    public final synchronized int getEventCount() {
        int result;
        Iterator iterator = this.stateMap.values().iterator();
        result = 0;
        while (iterator.hasNext()) {
            SessionEventsState sessionState = (SessionEventsState) iterator.next();
            result += sessionState.getAccumulatedEventCount();
        }
        return result;
    }

    /**
     * Returns the existing state for the pair, or builds one on first use. A new state needs
     * attribution identifiers for the application context. When none are available, the method
     * returns null and stores nothing, so a later call for the same pair tries again.
     */
    public final synchronized SessionEventsState getOrCreateSessionState(com.facebook.appevents.AccessTokenAppIdPair accessTokenAppIdPair) {
        SessionEventsState state = (SessionEventsState) this.stateMap.get(accessTokenAppIdPair);
        if (state == null) {
            Context context = SdkContext.getApplicationContext();
            AttributionIdentifiers attributionIdentifiers = AttributionIdentifiers.Companion.getAttributionIdentifiers(context);
            SessionEventsState info = null;
            if (attributionIdentifiers != null) {
                // The second constructor argument is computed from the same application context
                // that was used to get the identifiers.
                info = new SessionEventsState(attributionIdentifiers, com.google.android.play.core.appupdate.d_2.e(context));
            }
            state = info;
        }
        // This is reached with null only when there was no stored state and none could be built.
        // Returning here keeps null values out of the map.
        if (state == null) {
            return null;
        }
        // This also runs when the state came from the map. In that case the same key is mapped to
        // the same object again, and the map's size is unchanged.
        this.stateMap.put(accessTokenAppIdPair, state);
        return state;
    }

    /**
     * Returns the map's key set. HashMap.keySet is a view backed by the map, not a copy, so pairs
     * added later by getOrCreateSessionState show up in it. Iterating the returned set after this
     * method returns happens outside this instance's lock.
     */
    public final synchronized Set getAccessTokenAppIdPairs() {
        Set keySet;
        keySet = this.stateMap.keySet();
        NullChecks.checkExpressionNotNull(keySet, "stateMap.keys");
        return keySet;
    }
}
