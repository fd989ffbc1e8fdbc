package app.editor;

import com.jallevo.androidapp.utils.utils.SaveTempUtils;
import com.jallevo.mediaoperation.db.PipInfo;
import com.jallevo.mediaoperation.db.PipNode;
import com.jallevo.mediaoperation.db.Work;
import com.privetix.meditor.Director;
import com.privetix.meditor.Node;
import com.privetix.meditor.f.a_2;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.di.annotations.FeatureScope;
import app.editor.constants.NodeAttributes;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The work's pictures-in-picture, as engine nodes. Times in ms of the timeline.
 */
@FeatureScope
public class PipRepository {
    private final BaseRepository baseRepository;
    private final EditorViewModel workObservers;
    @Inject
    SaveTempUtils saveTempUtils;

    @Inject
    public PipRepository(BaseRepository baseRepository, EditorViewModel workObservers) {
        this.baseRepository = baseRepository;
        this.workObservers = workObservers;
    }

    public BaseRepository getBaseRepository() {
        return baseRepository;
    }

    /** The engine clock in µs (the callers divide by 1000 to compare it with the pips' ms). */
    public long getCurrentTime() {
        return baseRepository.getCurrentTime();
    }

    public double getTotalTime() {
        return baseRepository.getTotalTime();
    }

    public List<PipNode> getPips() {
        Work work = baseRepository.getWork();
        return work == null ? new ArrayList<>() : work.getPips();
    }

    /** Makes the picture's engine node from its info and times, in place of the one it had. */
    public void addPipToEditor(PipNode pip, Function0<Unit> callback) {
        if (pip.getNode() != null) Director.shareDirector().removeNode(pip.getNode().getId());
        PipInfo info = pip.getPipInfo();
        a_2 attribute = new a_2(info.toJson().toString())
                .putBoolean(NodeAttributes.NODE_ATTRIBUTE_IS_PIP, true)
                .putDouble(NodeAttributes.NODE_ATTRIBUTE_START, pip.getStartTime())
                .putDouble(NodeAttributes.NODE_ATTRIBUTE_END, pip.getEndTime());
        pip.setNode(Node.makeNode(attribute));
        callback.invoke();
    }

    /** Adds the picture to the work, stores it and puts it into the engine. */
    public void addPipToDB(PipNode pip) {
        Work work = baseRepository.getWork();
        if (work == null) return;
        pip.getWork().setTarget(work);
        work.getPips().add(pip);
        baseRepository.getBox().put(work);
        addPipToEditor(pip, () -> Unit.INSTANCE);
    }

    /** Stores the picture's place, size and times, and gives the engine its new node. */
    public void savePipNode(PipNode pip) {
        pip.saveInfo();
        baseRepository.getBox().getStore().boxFor(PipNode.class).put(pip);
        if (pip.getNode() != null) addPipToEditor(pip, () -> Unit.INSTANCE);
    }

    /** Takes the picture out of the work, the store and the engine. */
    public void removePip(PipNode pip) {
        Work work = baseRepository.getWork();
        if (work == null) return;
        if (pip.getNode() != null) Director.shareDirector().removeNode(pip.getNode().getId());
        pip.setNode(null);
        work.getPips().remove(pip);
        baseRepository.getBox().getStore().boxFor(PipNode.class).remove(pip);
        updateWork();
    }

    /** The pip that ends last before the selected one starts, or null. */
    public PipNode getPrePipNode() {
        PipNode current = workObservers.getCurrentPipNode();
        PipNode pre = null;
        if (current == null) return null;
        for (PipNode pip : getPips()) {
            if (pip != current && pip.getEndTime() <= current.getStartTime() && (pre == null || pip.getEndTime() > pre.getEndTime())) pre = pip;
        }
        return pre;
    }

    /** The pip that starts first after the selected one ends, or null. */
    public PipNode getNextPipNode() {
        PipNode current = workObservers.getCurrentPipNode();
        PipNode next = null;
        if (current == null) return null;
        for (PipNode pip : getPips()) {
            if (pip != current && pip.getStartTime() >= current.getEndTime() && (next == null || pip.getStartTime() < next.getStartTime())) next = pip;
        }
        return next;
    }

    /** Selects the pip (or none) and redraws the pips. */
    public void selectPipNode(PipNode pip) {
        for (PipNode p : getPips()) {
            p.setSelected(p == pip);
            if (p != pip) p.setHide(false);
        }
        workObservers.setCurrentPipNode(pip);
        updateWork();
    }

    public void updateWork() {
        baseRepository.updateWork(RefreshType.REFRESH_PIP);
    }
}
