package unnamed;

/**
 * One entry of the saved-projects check list.
 */
public class CheckListItem {
}
