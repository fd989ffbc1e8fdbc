package app.editor;

import android.app.Application;

import com.jallevo.mediaoperation.dagger.AppExecutors;
import com.jallevo.mediaoperation.db.MaterialNode;
import com.jallevo.mediaoperation.db.PipNode;
import com.jallevo.mediaoperation.db.Work;
import com.jallevo.mediaoperation.db.audio.MusicNode;
import com.jallevo.mediaoperation.db.audio.SoundNode;
import com.privetix.meditor.Director;
import com.privetix.meditor.EditorEngine;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.di.annotations.FeatureScope;
import app.editor.constants.TransitionType;
import io.objectbox.Box;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The work being edited and the engine's timeline it is loaded into, shared by one editor screen
 * and its tools. Times: the engine clock (seek, currentTime, timeObserver) in µs; material
 * offsets from calTimeOffsetByPosition and getTotalTime in ms; Work.duration in seconds.
 */
@FeatureScope
public class BaseRepository {
    private final Box<Work> box;
    private final EditorViewModel workObservers;
    private final Application application;
    private final AppExecutors appExecutors;
    private volatile Work work;
    private long trimTime;

    @Inject
    public BaseRepository(Box<Work> workBox, EditorViewModel workObservers, Application application,
            AppExecutors appExecutors) {
        this.box = workBox;
        this.workObservers = workObservers;
        this.application = application;
        this.appExecutors = appExecutors;
        Director.shareDirector().setOnPlayListener(new Director.OnPlayListener() {
            @Override
            public void onTimeChanged(long timeUs) {
                workObservers.getTimeObserver().postValue(timeUs);
            }

            @Override
            public void onPlayStateChanged(boolean playing) {
                workObservers.getPlayStateObserver().postValue(playing);
            }
        });
    }

    public EditorViewModel getWorkObservers() {
        return workObservers;
    }

    public Box<Work> getBox() {
        return box;
    }

    public Work getWork() {
        return work;
    }

    /**
     * Loads the stored work [id]; 0 starts a new work, stored at once so it has an id. The clock
     * starts at 0 (a release and reload of the same work keep it).
     */
    public void setWork(long id) {
        Director.shareDirector().seek(0);
        Work loaded = id == 0 ? null : box.get(id);
        if (loaded == null) {
            loaded = new Work();
            box.put(loaded);
        } else {
            box.attach(loaded);
        }
        work = loaded;
    }

    /**
     * Gives the engine its preview area, lets the caller add the preview surface on the main
     * thread, then asks for the work to be loaded (editorInitObserver 0).
     */
    public void initCanvas(int width, int height, Function0<Unit> callback) {
        EditorEngine.getInstance().init(application, width, height);
        appExecutors.mainThread().execute(() -> {
            callback.invoke();
            workObservers.getEditorInitObserver().setValue(0);
        });
    }

    public void play() {
        Director.shareDirector().play();
    }

    public void pause() {
        Director.shareDirector().pause();
    }

    /** Moves the clock to [timeUs] and tells the time observers. */
    public void seek(long timeUs) {
        Director.shareDirector().seek(timeUs);
        workObservers.getTimeObserver().postValue(Director.shareDirector().currentTimeUs());
    }

    public void seekWithoutObserver(long timeUs) {
        Director.shareDirector().seek(timeUs);
    }

    public long getCurrentTime() {
        return Director.shareDirector().currentTimeUs();
    }

    public MaterialNode getCurrentMaterial() {
        return getCurrentMaterial(getCurrentTime());
    }

    /** The clip shown at [timeUs]; past the end, the last clip. */
    public MaterialNode getCurrentMaterial(long timeUs) {
        Work w = work;
        if (w == null || w.getMaterials().isEmpty()) return null;
        List<MaterialNode> materials = w.getMaterials();
        for (MaterialNode node : materials) {
            if (timeUs < node.getTimeOffset() + (long) (node.getShowDuration() * 1000)) return node;
        }
        return materials.get(materials.size() - 1);
    }

    /** End of clip [position] on the timeline in ms (0 before the first clip). */
    public double calTimeOffsetByPosition(int position) {
        Work w = work;
        double offset = 0;
        if (w == null) return offset;
        List<MaterialNode> materials = w.getMaterials();
        for (int i = 0; i <= position && i < materials.size(); i++) {
            offset += materials.get(i).getShowDuration();
        }
        return offset;
    }

    /** Length of the timeline in ms. */
    public double getTotalTime() {
        Work w = work;
        return w == null ? 0 : calTimeOffsetByPosition(w.getMaterials().size() - 1);
    }

    /**
     * Lays the clips end to end: each clip's timeOffset (µs) and index, the work's duration
     * (seconds) and the engine's duration.
     */
    public void updateTimeOffset() {
        Work w = work;
        if (w == null) return;
        long offsetUs = 0;
        int index = 0;
        for (MaterialNode node : w.getMaterials()) {
            node.setMaterialIndex(index++);
            node.setTimeOffset(offsetUs);
            if (node.getFgNode() != null) {
                node.setAttribute(node.updateFgAttribute(node.getCurrentOrientation(offsetUs)));
                node.getFgNode().setAttribute(String.valueOf(node.getAttribute()));
            }
            offsetUs += (long) (node.getShowDuration() * 1000);
        }
        w.setDuration(offsetUs / 1_000_000.0);
        Director.shareDirector().setDurationUs(offsetUs);
    }

    public void updateWork() {
        updateWork(RefreshType.REFRESH_ALL);
    }

    /** Tells the screens what changed in the work. */
    public void updateWork(RefreshType type) {
        workObservers.getWorkObserver().postValue(new WorkWithType(work, type));
    }

    /** Length of the range the trim tools last chose, in ms. */
    public long getTrimTime() {
        return trimTime;
    }

    public void setTrimTime(long trimTime) {
        this.trimTime = trimTime;
    }

    /** Keeps the trim range [leftMs, rightMs] of the timeline with the work. */
    public void resetStartTimeAndEndTime(long leftMs, long rightMs) {
        Work w = work;
        if (w == null) return;
        w.setStartTime(leftMs);
        w.setEndTime(rightMs);
        box.put(w);
    }

    /** Sets the current clip's picture to its rotation at the current time. */
    public void updateRotationWhenPlay() {
        MaterialNode node = getCurrentMaterial();
        if (node == null || node.getFgNode() == null) return;
        node.setAttribute(node.updateFgAttribute(node.getCurrentOrientation(getCurrentTime())));
        node.getFgNode().setAttribute(String.valueOf(node.getAttribute()));
    }

    /**
     * The icon of each join between clips (one fewer than the clips): the transition out of that
     * clip, drawn selected for the join being edited (tranIndexObserver).
     */
    public ArrayList<Integer> createTransitionIcons() {
        ArrayList<Integer> icons = new ArrayList<>();
        Work w = work;
        if (w == null) return icons;
        Integer editing = workObservers.getTranIndexObserver().getValue();
        List<MaterialNode> materials = w.getMaterials();
        for (int i = 0; i < materials.size() - 1; i++) {
            TransitionType type = TransitionType.Companion.getNONE();
            for (TransitionType t : TransitionType.Companion.getTRANSITION_TYPES()) {
                if (t.getType() == materials.get(i).getTransType()) type = t;
            }
            icons.add(editing != null && editing == i ? type.getSelectedIcon() : type.getNormalIcon());
        }
        return icons;
    }

    /** Forgets the engine nodes of everything in the work. */
    public void clearNode() {
        Work w = work;
        if (w == null) return;
        for (MaterialNode node : w.getMaterials()) node.clearNode();
        for (MusicNode music : w.getMusics()) music.clearNode();
        for (SoundNode sound : w.getSounds()) sound.clearNode();
        for (PipNode pip : w.getPips()) pip.setNode(null);
    }
}
