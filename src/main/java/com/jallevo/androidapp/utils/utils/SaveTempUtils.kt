package com.jallevo.androidapp.utils.utils

import javax.inject.Inject

/**
 * The editor's place for temporary files, injected into PipRepository.
 */
class SaveTempUtils @Inject constructor()
