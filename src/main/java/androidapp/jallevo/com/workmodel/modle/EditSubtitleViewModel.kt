/*
 * Applies text templates and styles to subtitles in the editor. Each style change targets the
 * selected node read from the shared editor view model. It mutates that node's SubtitleInfo, hands
 * the node back with resetSubtitle and then calls updateWork. The font, shadow, size and color
 * changers first call pause on the work repository. Adding with nothing selected creates a
 * selected node at the playhead, with its end clipped against the next subtitle or the total
 * length.
 */
package androidapp.jallevo.com.workmodel.modle

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.Transformations
import app.repository.di.SubtitleAnimationRepository
import app.editor.BaseRepository
import app.editor.EditorViewModel
import app.editor.SubtitleEditor
import com.jallevo.mediaoperation.db.SubtitleInfo
import com.jallevo.mediaoperation.db.SubtitleNode
import javax.inject.Inject

class EditSubtitleViewModel @Inject constructor(
	application: Application,
	private val subtitleRepository: SubtitleEditor,
	private val addTextRepository: SubtitleAnimationRepository,
	private val subtitleManager: EditorViewModel,
	private val workController: BaseRepository
) : AndroidViewModel(application) {

	/**
	 * Re-emits the editor's current node every time subtitleObserver fires; the observer's own
	 * value is ignored.
	 */
	val currentSubtitleNode = Transformations.map(subtitleManager.subtitleObserver) {
		subtitleManager.currentSubtitleNode
	}

	fun getAnimationList() = addTextRepository.textItems


	/**
	 * An out-of-range position makes getOrNull return null, so nothing happens.
	 */
	fun addSubtitle(position: Int) {

		getAnimationList()
				.getOrNull(position)
				?.let { textTemplate ->

					val subtitleNode = subtitleManager.currentSubtitleNode

					// With a selection, the template is swapped on that node and it is rescaled to
					// 1.0 and centered. The info is then round-tripped through toJson and parse
					// before the node is reset.
					if (subtitleNode != null) {
						//更新当前字幕的模板为另外一个了
						subtitleNode.subtitleInfo!!.subtitleData = textTemplate
						//分量 0.5 0.5 为中心点
						subtitleNode.subtitleInfo!!.scale = 1.0
						subtitleNode.subtitleInfo!!.centerY = 0.5
						subtitleNode.subtitleInfo!!.centerX = 0.5
						subtitleNode.subtitleInfo!!.parse(subtitleNode.subtitleInfo!!.toJson())
						subtitleRepository.resetSubtitle(subtitleNode)
						subtitleRepository.updateWork()
					} else {

						//添加新的字幕
						val content = ""
						val newSubtitle = SubtitleInfo(
								textTemplate,
								content,
								""
						)


						newSubtitle.parse(newSubtitle.toJson())

						// Integer division: a currentTime of 12345 gives a start of 12.
						val startTime = subtitleRepository.currentTime / 1000

						val node = SubtitleNode(
								0,
								newSubtitle.toJson(),
								startTime,
								0
						)


						node.isSelected = true
						subtitleRepository.addSubtitle(node)

						// The end is computed after the node is added. A default start of 12 gives
						// 5012 before clipping.
						val endTime = computeEndTime(node.startTime)

						node.endTime = endTime

						subtitleRepository.updateWork()

					}
				}

	}


	/**
	 * A later subtitle caps the end at its start (start 12, next at 3000 gives 3000). Without one,
	 * the end is capped at totalTime instead (totalTime 4000 gives 4000). The lookup is strictly
	 * greater, so the node just added at this start is never found.
	 */
	private fun computeEndTime(time: Long): Long {

		var endTime = time + 5000
		val subtitle = findSubtitleAt(subtitleRepository.currentTime / 1000)

		subtitle?.let {
			endTime = time + 5000
			if (endTime > it.startTime) {
				endTime = it.startTime
			}
		} ?: run {

			if (endTime > subtitleRepository.totalTime.toLong()) {
				endTime = subtitleRepository.totalTime.toLong()
			}

		}

		return endTime

	}

	/**
	 * Returns the first node in list order that starts after the time; a null list or no match
	 * gives null.
	 */
	private fun findSubtitleAt(time: Long): SubtitleNode? {
		subtitleRepository.subtitles?.let {
			for (item in it) {
				if (item.startTime > time) {
					return item
				}

			}
		}

		return null
	}

	fun changeFont(font: String) {
		workController.pause()

		subtitleManager.currentSubtitleNode?.let {

			// The reset is skipped when the font is unchanged.
			if (it.subtitleInfo!!.typeface != font) {

				it.subtitleInfo!!.typeface = font

				//改变字体
				subtitleRepository.resetSubtitle(it, it.subtitleInfo!!.toJson())
				subtitleRepository.updateWork()
			}
		}

	}

	//更改阴影
	fun changeShadow(isShowShadow: Boolean, color: Int) {
		workController.pause()
		subtitleManager.currentSubtitleNode?.let {
			// The reset runs when either the color or the hasStroke flag differs; the shadow
			// switch is stored in hasStroke.
			if (it.subtitleInfo!!.shadowColor != color || it.subtitleInfo!!.subtitleData!!.hasStroke != isShowShadow) {
				it.subtitleInfo!!.subtitleData!!.shadowColor = color
				it.subtitleInfo!!.subtitleData!!.hasStroke = isShowShadow
				subtitleRepository.resetSubtitle(it)
				subtitleRepository.updateWork()
			}
		}
	}

	fun changeSize(size: Int) {
		workController.pause()
		// A size of 10 becomes 12F; there is no change check, so every call resets the node.
		val fontSize = size + 2F
		subtitleManager.currentSubtitleNode?.let {
			it.subtitleInfo!!.setFontSize(getApplication<Application>(), fontSize)
			subtitleRepository.resetSubtitle(it, it.subtitleInfo!!.toJson())
			subtitleRepository.updateWork()
		}
	}

	fun changeTextColor(color: Int) {
		workController.pause()
		subtitleManager.currentSubtitleNode?.let {

			if (it.subtitleInfo!!.textColor != color) {
				it.subtitleInfo!!.subtitleData!!.textColor = color
				//改变字体颜色
				subtitleRepository.resetSubtitle(it, it.subtitleInfo!!.toJson())
				subtitleRepository.updateWork()
			}
		}
	}

	fun checkSubtitle() {

		subtitleManager.currentSubtitleNode?.let {
			// fontScale is font size over canvas height, e.g. 48 / 1920 = 0.025, stored before the
			// selection is cleared.
			it.subtitleInfo!!.fontScale =
				it.subtitleInfo!!.subtitleData!!.fontSize.toDouble() / it.canvasHeight
			subtitleRepository.clearSubtitleSelectedState()
			subtitleRepository.updateWork()
		}
	}

	/**
	 * The same flag drives both the edit and the play icon; postValue allows calls from any
	 * thread.
	 */
	fun isShowEditIcon(isShow: Boolean) {
		workController.workObservers.isShowEditIconObserver.postValue(isShow)
		workController.workObservers.isShowPlayIconObserver.postValue(isShow)
	}


}
