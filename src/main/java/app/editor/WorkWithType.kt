/*
 * Pairs an optional Work with a refresh scope, defaulting to REFRESH_ALL.
 */
package app.editor

import com.jallevo.mediaoperation.db.Work

data class WorkWithType(val work: Work?, val type: RefreshType = RefreshType.REFRESH_ALL)
