package app.editor;

import android.app.Application;

import com.jallevo.mediaoperation.db.SubtitleNode;
import com.jallevo.mediaoperation.db.Work;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.di.annotations.FeatureScope;

/**
 * The work's subtitles (named SubtitleRepository by its factory): stored with the work and drawn
 * by the app over the preview. Node times in ms; currentTime in µs like the engine clock.
 */
@FeatureScope
public class SubtitleEditor {
    private final BaseRepository baseRepository;
    private final Application application;
    private final EditorViewModel workObservers;

    @Inject
    public SubtitleEditor(BaseRepository baseRepository, Application application, EditorViewModel workObservers) {
        this.baseRepository = baseRepository;
        this.application = application;
        this.workObservers = workObservers;
    }

    public BaseRepository getBaseRepository() {
        return baseRepository;
    }

    /** The work's subtitles, each placed on the canvas the editor shows (the work's canvas size). */
    public List<SubtitleNode> getSubtitles() {
        Work work = baseRepository.getWork();
        if (work == null) return new ArrayList<>();
        for (SubtitleNode node : work.getSubtitles()) {
            node.setCanvasWidth(work.getCanvasWidth());
            node.setCanvasHeight(work.getCanvasHeight());
        }
        return work.getSubtitles();
    }

    public long getCurrentTime() {
        return baseRepository.getCurrentTime();
    }

    public double getTotalTime() {
        return baseRepository.getTotalTime();
    }

    public void addSubtitle(SubtitleNode node) {
        Work work = baseRepository.getWork();
        if (work == null) return;
        node.getWork().setTarget(work);
        work.getSubtitles().add(node);
        baseRepository.getBox().put(work);
    }

    public void resetSubtitle(SubtitleNode node) {
        node.saveInfo();
        baseRepository.getBox().getStore().boxFor(SubtitleNode.class).put(node);
    }

    public void resetSubtitle(SubtitleNode node, JSONObject info) {
        node.setInfo(info.toString());
        baseRepository.getBox().getStore().boxFor(SubtitleNode.class).put(node);
    }

    public void removeSubtitle(SubtitleNode node) {
        Work work = baseRepository.getWork();
        if (work == null) return;
        work.getSubtitles().remove(node);
        baseRepository.getBox().getStore().boxFor(SubtitleNode.class).remove(node);
        updateWork();
    }

    /** Selects [node] (none when null) and tells the screens. */
    public void selectSubtitleNode(SubtitleNode node) {
        clearSelection(node);
        updateWork();
    }

    /**
     * Clears the selection without telling the screens: its callers post the update themselves
     * when they want one (a refresh posted here reached the edit screen that the add button opens
     * after it, as "no subtitle selected", and closed it).
     */
    public void clearSubtitleSelectedState() {
        clearSelection(null);
    }

    private void clearSelection(SubtitleNode node) {
        for (SubtitleNode subtitle : getSubtitles()) {
            subtitle.setSelected(subtitle == node);
            if (subtitle != node) subtitle.setShow(true);
        }
        workObservers.setCurrentSubtitleNode(node);
    }

    /** The subtitle that ends last before the selected one starts, or null. */
    public SubtitleNode getPreSubtitleNode() {
        SubtitleNode current = workObservers.getCurrentSubtitleNode();
        SubtitleNode pre = null;
        if (current == null) return null;
        for (SubtitleNode node : getSubtitles()) {
            if (node != current && node.getEndTime() <= current.getStartTime() && (pre == null || node.getEndTime() > pre.getEndTime())) pre = node;
        }
        return pre;
    }

    /** The subtitle that starts first after the selected one ends, or null. */
    public SubtitleNode getNextSubtitleNode() {
        SubtitleNode current = workObservers.getCurrentSubtitleNode();
        SubtitleNode next = null;
        if (current == null) return null;
        for (SubtitleNode node : getSubtitles()) {
            if (node != current && node.getStartTime() >= current.getEndTime() && (next == null || node.getStartTime() < next.getStartTime())) next = node;
        }
        return next;
    }

    public void updateWork() {
        baseRepository.updateWork(RefreshType.REFRESH_SUBTITLE);
    }
}
