package main;

import java.util.HashMap;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import main.model.GrammarTemplate;
import main.model.Message;
import main.model.MessageType;
import main.model.SentenceFragment;

/**
 * Holds rules "name = alternative | alternative;" and expands the rule "start", where each
 * &lt;name&gt; becomes one of that rule's alternatives, picked at random.
 */
class GrammarEngine {

	private static final Pattern NAME = Pattern.compile("<([^<>]*)>");

	private GrammarTemplate template = new GrammarTemplate();
	private Random random = new Random();
	// messages keyed below this come from parse; the ones above are redone by each generate
	private int parseErrors;

	public void parse(String rules) {
		for (String rule : rules.split(";")) {
			if (rule.isBlank()) {
				continue;
			}
			int equals = rule.indexOf('=');
			if (equals < 0) {
				addError(parseErrors++, "Rule has no '=': " + rule.trim());
				continue;
			}
			HashMap<Integer, SentenceFragment> fragments = template.nodes.computeIfAbsent(
					rule.substring(0, equals).trim(), name -> new HashMap<Integer, SentenceFragment>());
			for (String alternative : rule.substring(equals + 1).split("\\|")) {
				SentenceFragment fragment = new SentenceFragment();
				fragment.Fragment = alternative.trim();
				fragments.put(fragments.size(), fragment);
			}
		}
	}

	/**
	 * Returns a sentence, or the details of each Error, one a line, while the grammar has any.
	 */
	public String generate() {
		template.messages.keySet().removeIf(key -> key >= parseErrors);
		checkNames("<start>", "generate");
		for (String rule : template.nodes.keySet()) {
			for (SentenceFragment fragment : template.nodes.get(rule).values()) {
				checkNames(fragment.Fragment, rule);
			}
		}
		String errors = "";
		for (Message message : template.messages.values()) {
			if (message.messageType == MessageType.Error) {
				errors += message.details + "\n";
			}
		}
		return errors.isEmpty() ? expand("<start>") : errors.trim();
	}

	private String expand(String text) {
		return NAME.matcher(text).replaceAll(name -> {
			HashMap<Integer, SentenceFragment> fragments = template.nodes.get(name.group(1));
			return Matcher.quoteReplacement(expand(fragments.get(random.nextInt(fragments.size())).Fragment));
		});
	}

	private void checkNames(String text, String rule) {
		Matcher name = NAME.matcher(text);
		while (name.find()) {
			if (!template.nodes.containsKey(name.group(1))) {
				addError(template.messages.size(), "No rule named " + name.group() + ", used in " + rule);
			}
		}
	}

	private void addError(int key, String details) {
		Message message = new Message();
		message.messageType = MessageType.Error;
		message.details = details;
		template.messages.put(key, message);
	}
}
