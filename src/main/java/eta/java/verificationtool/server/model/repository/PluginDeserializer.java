package eta.java.verificationtool.server.model.repository;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import java.io.IOException;

/**
 * Plugin Deserializer Class <Br>
 * Parses plugin xml and creates a polymorphic object of actual plugin type <Br>
 * <B>Note:</B> Plugins other than JaCoCo and PMD are parsed as an
 * abstract plugin type object.
 * 
 * @see extends JsonDeserializer<Plugin> Plugin Json Deserializer
 */
public class PluginDeserializer extends JsonDeserializer<Plugin> {
	private final static String JACOCO_PLUGIN = "jacoco-maven-plugin";

	private final static String PMD_PLUGIN = "maven-pmd-plugin";

	@Override
	public Plugin deserialize(JsonParser jsonParser, DeserializationContext deserializationContext)
			throws IOException, JsonProcessingException {
		XmlMapper xmlMapper = (XmlMapper) jsonParser.getCodec();
		JsonNode jsonNode = xmlMapper.readTree(jsonParser);
		if (jsonNode != null && !jsonNode.isNull()) {
			// readTree has consumed the parser: the tree is read again as XML, where the wrapped lists read as lists
			if (JACOCO_PLUGIN.equals(jsonNode.findValue("artifactId").asText()))
				return xmlMapper.readValue(xmlMapper.writeValueAsString(jsonNode), JaCoCoPlugin.class);
			else if (PMD_PLUGIN.equals(jsonNode.findValue("artifactId").asText()))
				return xmlMapper.readValue(xmlMapper.writeValueAsString(jsonNode), PMDPlugin.class);
			else
				return xmlMapper.readValue(xmlMapper.writeValueAsString(jsonNode), AbstractPlugin.class);
		} else
			return null;
	}
}
