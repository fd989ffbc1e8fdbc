package app.editor;

import com.jallevo.mediaoperation.db.MaterialNode;

import javax.inject.Inject;

import app.di.annotations.FeatureScope;
import app.editor.constants.TransitionType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The transitions between clips: the one that leads out of a clip is kept on that clip (its type,
 * and how long it lasts) and handed to the engine with the clip's attributes.
 */
@FeatureScope
public class TransitionRepository {
    /** Length of a transition on the timeline, in µs. */
    public static final long TRANSITION_DURATION_US = 1_000_000L;

    private final BaseRepository baseRepository;

    @Inject
    public TransitionRepository(BaseRepository baseRepository) {
        this.baseRepository = baseRepository;
    }

    /** Sets the transition [type] (TransitionType.NONE's -1: none) out of [node], then calls back. */
    public void setTransition(MaterialNode node, int type, Function0<Unit> callback) {
        node.setTransType(type);
        node.setTransDuration(type == TransitionType.Companion.getNONE().getType() ? 0 : TRANSITION_DURATION_US);
        if (node.getFgNode() != null) {
            node.setAttribute(node.updateFgAttribute(node.getCurrentOrientation(baseRepository.getCurrentTime()))
                    .putInt("trans_type", type)
                    .putDouble("trans_duration", node.getTransDuration() / 1000.0));
            node.getFgNode().setAttribute(String.valueOf(node.getAttribute()));
        }
        callback.invoke();
    }
}
