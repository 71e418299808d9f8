package com.zalsabex.three.envent;

/**
 * Posted after a proofing application or file was saved, so the proofing tools screen reloads.
 */
public class NotifyProofingApplyResult {
}
