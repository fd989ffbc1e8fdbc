package com.privetix.jallevo.common;

/**
 * A preview a recorder may be given to show what it records (MediaRecorderEx.setPreview).
 */
public interface Preview {
}
