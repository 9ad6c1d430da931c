/*
 * An empty class whose instances carry no payload; only the type signals anything.
 */
package com.garnorio.qvpai.event.home;

public class FinishYpDetailEvent {
}
