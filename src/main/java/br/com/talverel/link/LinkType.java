package br.com.talverel.link;

/**
 * EVO-LINK types reported by the link.
 */
public enum LinkType {

  /** No link type. */
  CTE_EVO_LINK_NONE,
  /** Standard EVO-Link. */
  CTE_EVO_LINK_STANDARD_HUM,
  /** Pro EVO-Link. */
  CTE_EVO_LINK_PRO_DOIS;

}
